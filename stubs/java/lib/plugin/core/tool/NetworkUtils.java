package lib.plugin.core.tool;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Stands in for the SDK's network helper: the Wi-Fi state from WifiManager. */
public final class NetworkUtils {

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
