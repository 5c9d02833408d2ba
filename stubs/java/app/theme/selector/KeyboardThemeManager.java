package app.theme.selector;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Stand-in for the theme selector's keyboard manager: refresh() reads the default input method
 * from the secure settings and asks the PackageManager whether it is a system or third-party app.
 */
public class KeyboardThemeManager {
    private static final KeyboardThemeManager INSTANCE = new KeyboardThemeManager();

    public static KeyboardThemeManager getInstance() {
        return INSTANCE;
    }

    public DetectionResult refresh(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName ime = id == null ? null : ComponentName.unflattenFromString(id);
        if (ime == null) return new DetectionResult(DetectionResult.TYPE_NONE);
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(ime.getPackageName(), 0);
            boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            return new DetectionResult(system ? DetectionResult.TYPE_SYSTEM : DetectionResult.TYPE_THIRD_PARTY);
        } catch (PackageManager.NameNotFoundException e) {
            return new DetectionResult(DetectionResult.TYPE_NONE);
        }
    }
}
