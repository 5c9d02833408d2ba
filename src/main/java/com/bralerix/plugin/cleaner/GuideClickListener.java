package com.bralerix.plugin.cleaner;

import android.view.View;

import com.ikeyboard.emoji.emojione.R;

import core.base.analytics.Analytics;

/**
 * Handles both buttons of a GuideWindow. Each one dismisses the window through GuideWindowManager
 * and logs a "battery_window" event with the window's type name and either close or optimize.
 * Clicks on any other id do nothing.
 */
class GuideClickListener implements View.OnClickListener {

    final GuideWindow guideWindow;

    GuideClickListener(GuideWindow guideWindow) {
        this.guideWindow = guideWindow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIV:
                GuideWindowManager.getInstance().dismiss(guideWindow.context);
                Analytics.logEvent(guideWindow.context, "battery_window", guideWindow.getTypeName(), "close", null);
                break;
            case R.id.tryBtn:
                // The window is dismissed before the target is launched.
                GuideWindowManager.getInstance().dismiss(guideWindow.context);
                guideWindow.launchTarget();
                Analytics.logEvent(guideWindow.context, "battery_window", guideWindow.getTypeName(), "optimize", null);
                break;
        }
    }
}
