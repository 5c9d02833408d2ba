package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' AdRequest. There is no network: every load answers on the main
 * looper, with a test ad unless a test has asked for no fill ({@link #noFill}, {@link #failNextLoads}).
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Test hook: while true, every load answers onAdFailedToLoad(ERROR_CODE_NO_FILL). */
    public static boolean noFill = false;
    private static int noFillLoads = 0;
    /** Test hook: while true, native loads serve content ads instead of app-install ads. */
    public static boolean serveContentAds = false;

    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** The text of the test ad this request fills with. */
    String testAdText(String adUnitId) {
        return "Test Ad (" + adUnitId + ")" + (testDevices.isEmpty() ? "" : " on test device");
    }

    /** Test hook: the next count loads answer onAdFailedToLoad(ERROR_CODE_NO_FILL). */
    public static void failNextLoads(int count) {
        noFillLoads = count;
    }

    /** Posts the answer of a load to the main looper: fill runs, or the listener hears no fill. */
    void answer(final AdListener listener, final Runnable fill) {
        final boolean fails = noFill || noFillLoads > 0;
        if (noFillLoads > 0) noFillLoads--;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fails) {
                    fill.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
