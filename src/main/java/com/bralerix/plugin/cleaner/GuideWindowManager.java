/*
 * Lazily created singleton that keeps the one overlay view it added. show removes any previous
 * view before adding the new one, and dismiss removes it and clears the reference, so repeated
 * calls do nothing.
 */
package com.bralerix.plugin.cleaner;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Shows one guide window at a time over other apps, as a popup in the middle of the screen, and
 * removes it again.
 */
public class GuideWindowManager {
    private static GuideWindowManager instance;
    private View window;

    public static synchronized GuideWindowManager getInstance() {
        if (instance == null) {
            instance = new GuideWindowManager();
        }
        return instance;
    }

    public void show(Context context, View guideWindow) {
        dismiss(context);
        // Full width and content height. The window is not focusable, so key input still reaches
        // the app below. TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission or
        // addView fails.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager(context).addView(guideWindow, params);
        // Stored only after addView returns, so a failed add leaves no reference for dismiss to
        // remove.
        window = guideWindow;
    }

    public void dismiss(Context context) {
        if (window != null) {
            windowManager(context).removeView(window);
            window = null;
        }
    }

    private WindowManager windowManager(Context context) {
        // Add and remove both go through the application context's WindowManager, so callers may
        // pass different contexts to show and dismiss.
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
