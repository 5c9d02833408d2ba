package lib.core.common.network;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Stands in for the SDK's Wi-Fi helper: switches Wi-Fi through WifiManager. */
public final class WifiUtils {

    public static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(enabled);
        }
    }
}
