/*
 * Delayed task that makes a displayed, non-preload ad request on the detail's main ad unit and
 * allows one fallback retry on failure.
 */
package com.bralerix.plugin.themestore;

class DetailLoadRunnable implements Runnable {
    final ThemeDetailActivity detail;

    DetailLoadRunnable(ThemeDetailActivity detail) {
        this.detail = detail;
    }

    public void run() {
        detail.requestAd(detail.getApplicationContext(), detail.getAdUnit(), false, true);
    }
}
