package com.bralerix.plugin.themestore;

/**
 * Delayed first ad request for the detail screen.
 */
class DetailLoadRunnable implements Runnable {
    final ThemeDetailActivity detail;

    DetailLoadRunnable(ThemeDetailActivity base) {
        detail = base;
    }

    public void run() {
        // The false/true pair makes the listener show the loaded ad and retry once on failure.
        detail.requestAd(detail.getApplicationContext(), detail.getItemId(), false, true);
    }
}
