/*
 * Drives an install-guide dialog and an exit dialog backed by native ads, as one lazily created
 * singleton. Show history is kept as one preference string "count|time". recordShow writes it,
 * canShowGuide and isIntervalExpired read it through parseHistory, and clearShowHistory empties
 * it. Exit ads use two placements. preloadExitAd requests the primary one, and its GuideAdListener
 * preloads the default one. hasExitAd and showExitAd prefer the primary and fall back to the
 * default. The dialog builders inflate a layout, attach the caller's click listeners to whichever
 * views exist, and show the dialog before returning it.
 */
package com.bralerix.plugin.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.emoji.emojione.R;

import lib.base.util.PreferenceUtils;
import lib.plugin.core.AdConfig;
import core.ads.sdk.ad.AdPlacement;

public class GuideManager {
    private static GuideManager instance;
    /**
     * Placement ordinals serve as the ad type ids passed to AdManager; this is the primary exit
     * placement.
     */
    private final int exitGuideType = AdPlacement.Native_Guide_Exit.ordinal();
    /**
     * Package-private so GuideAdListener can preload this fallback placement.
     */
    final int defaultExitGuideType = AdPlacement.Native_Guide_Exit_Default.ordinal();
    /**
     * Kept in memory only; it is reset when the process restarts.
     */
    private boolean guideShown = false;


    private GuideManager() {
    }


    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    /**
     * Returns null when preferences are unavailable or the key was never written; parseHistory
     * treats null as no history.
     */
    private String readShowHistory(Context context) {
        SharedPreferences sp = PreferenceUtils.getPreferences(context);
        if (sp == null) {
            return null;
        }
        return sp.getString("key_install_page_show_history", null);
    }

    /**
     * Does nothing when exit ads are switched off or there is no context.
     */
    public void preloadExitAd(Context context) {
        if (!AdConfig.exitAdEnabled) {
            return;
        }
        if (context == null) {
            return;
        }
        AdManager.getInstance().preloadNative(context, this.exitGuideType, new GuideAdListener(this, context));
    }

    public void recordShow(Context context) {
        SharedPreferences sp = PreferenceUtils.getPreferences(context);
        if (sp == null) {
            return;
        }

        // Only the count is increased; the stored time is kept, so it stays the time of the first
        // recorded show. For example, "1|T" becomes "2|T".
        long curTime = System.currentTimeMillis();
        String value = null;
        String history = sp.getString("key_install_page_show_history", null);
        if (!TextUtils.isEmpty(history)) {
            // A history with no separator leaves items[0] null, and a count that is not a number
            // also makes parseInt throw. Either way value stays null and the history restarts
            // below.
            try {
                String[] items = parseHistory(history);
                value = formatHistory(1 + Integer.parseInt(items[0]), items[1]);
            } catch (Exception e) {
            }
        }

        //no usable history yet
        if (TextUtils.isEmpty(value)) {
            // Starts a new history at count 1, stamped with the current time.
            value = formatHistory(1, Long.toString(curTime));
        }

        sp.edit().putString("key_install_page_show_history", value).apply();
    }

    public boolean canShowGuide(Context context) {
        // With the install-guide flag off, no history is read and the answer is always true.
        if (!AdConfig.installGuideEnabled) {
            return true;
        }

        String history = readShowHistory(context);

        // A missing, empty or separator-less history gives two nulls, which skips the checks and
        // returns true.
        String[] items = parseHistory(history);
        if (!TextUtils.isEmpty(items[0]) && !TextUtils.isEmpty(items[1])) {
            int count;
            try {
                count = Integer.parseInt(items[0]);
            } catch (Exception e) {
                return true;
            }
            long curTime = System.currentTimeMillis();
            // The count stored is shows so far, so one more is tested: "1|T" gives 2, still
            // allowed, while "2|T" gives 3, over the limit.
            boolean countOut = (1 + count) > 2;
            // Reads the same preference again rather than reusing the items parsed above.
            boolean intervalExpired = isIntervalExpired(context, curTime);

            // Returns true only while fewer than two shows are recorded and no more than a day has
            // passed since the first one.
            return !(countOut || intervalExpired);
        }

        return true;
    }

    private boolean isDefaultExitAdReady() {
        return AdManager.getInstance().hasNativeAd(this.defaultExitGuideType);
    }

    public boolean hasExitAd() {
        // Needs the exit-ad flag plus a loaded ad in either placement, matching the order
        // showExitAd tries them.
        return  AdConfig.exitAdEnabled && (this.isExitAdReady() || this.isDefaultExitAdReady());
    }

    public void clearShowHistory(Context context) {
        SharedPreferences sp = PreferenceUtils.getPreferences(context);
        if (sp == null) {
            return;
        }

        // Writes an empty string rather than removing the key; parseHistory treats it as no
        // history, so the next recordShow starts again at count 1.
        sp.edit().putString("key_install_page_show_history", "").apply();
    }

    /**
     * Returns true when the history is missing or unparsable, or when its time is more than
     * DateUtils.DAY_IN_MILLIS (86,400,000 ms) before curTime. For example, a show recorded 25
     * hours earlier counts as expired.
     */
    public boolean isIntervalExpired(Context context, long curTime) {
        String history = readShowHistory(context);

        String[] items = parseHistory(history);

        if (!TextUtils.isEmpty(items[0]) && !TextUtils.isEmpty(items[1])) {
            try {
                long lastTime = Long.parseLong(items[1]);
                return (curTime - lastTime) > DateUtils.DAY_IN_MILLIS;//1 day
            } catch (Exception e) {
                return true;
            }
        }

        return true;
    }

    private boolean isExitAdReady() {
        return AdManager.getInstance().hasNativeAd(this.exitGuideType);
    }

    public void setGuideShown(boolean shown) {
        guideShown = shown;
    }

    public boolean isGuideShown() {
        // When the install guide is disabled, this reports false whatever was set.
        if (AdConfig.installGuideEnabled) {
            return guideShown;
        }
        return false;
    }

    /**
     * Splits at the first '|': "3|T" gives {"3", "T"}. If the separator is missing or is the first
     * character, both entries stay null.
     */
    private String[] parseHistory(String history) {
        String[] values = {null, null};
        if (!TextUtils.isEmpty(history)) {
            try {
                int separatorIdx = history.indexOf("|");
                if (separatorIdx > 0) {
                    values[0] = history.substring(0, separatorIdx);
                    values[1] = history.substring(1 + separatorIdx);
                }
            } catch (Exception e) {
                values[0] = null;
                values[1] = null;
            }
        }

        return values;
    }

    /**
     * The inverse of parseHistory: count 2 with time T gives "2|T".
     */
    private String formatHistory(int count, String time) {
        return Integer.toString(count) + "|" + time;
    }

    public Dialog createInstallDialog(Context context, DialogInterface.OnShowListener onShowListener, DialogInterface.OnDismissListener onDismissListener, final View.OnClickListener onImageClickListener, final View.OnClickListener onGetClickListener, final View.OnClickListener onCloseClickListener, int textRes) {
        // Each lookup may return null, and a missing view just gets no listener. A textRes of 0 or
        // less keeps the layout's own text.
        View view = View.inflate(context, R.layout.dialog_guide_install_ime_splash, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.InstallDialog);
        View getBtnView = view.findViewById(R.id.btn_get);
        View closeBtnView = view.findViewById(R.id.btn_close);
        View imageBtn = view.findViewById(R.id.guide_install_img);
        TextView desc = view.findViewById(R.id.guide_install_text);
        if (getBtnView != null) {
            getBtnView.setOnClickListener(onGetClickListener);
        }

        if (imageBtn != null) {
            imageBtn.setOnClickListener(onImageClickListener);
        }

        if (closeBtnView != null) {
            closeBtnView.setOnClickListener(onCloseClickListener);
        }
        if (desc != null && textRes > 0) {
            desc.setText(textRes);
        }
        builder.setView(view);
        Dialog dialog = builder.create();
        // setCanceledOnTouchOutside(true) also turns cancelable on, so setCancelable(false) has to
        // come after it to take effect.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(onDismissListener);
        dialog.setOnShowListener(onShowListener);
        // The dialog is already showing when it is returned, and the show listener is attached
        // just before, so it runs for this first show.
        dialog.show();
        return dialog;
    }

    public Dialog createExitDialog(Context context, DialogInterface.OnShowListener onShowListener, DialogInterface.OnDismissListener onDismissListener, final View.OnClickListener onExitListener, final View.OnClickListener onCloseClickListener) {
        // Returns null when exit ads are off, so callers must check for null before using the
        // dialog.
        if (!AdConfig.exitAdEnabled) {
            return null;
        }
        View view = View.inflate(context, R.layout.dialog_guide_install_exit_splash, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.InstallDialog);
        View exitBtnView = view.findViewById(R.id.btn_exit);
        View cancelBtnView = view.findViewById(R.id.btn_cancel);
        if (exitBtnView != null) {
            exitBtnView.setOnClickListener(onExitListener);
        }
        if (cancelBtnView != null) {
            cancelBtnView.setOnClickListener(onCloseClickListener);
        }
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(onDismissListener);
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        return dialog;
    }

    public void showExitAd(Activity activity, int requestCode) {
        if (!AdConfig.exitAdEnabled) {
            return;
        }
        if (activity == null) {
            return;
        }

        // The primary placement wins when both are loaded; if neither is loaded, nothing is
        // started and the caller gets no result for requestCode.
        if (isExitAdReady()) {
            AdManager.getInstance().startAdActivity(this.exitGuideType, activity, null, requestCode);
        } else if (isDefaultExitAdReady()) {
            AdManager.getInstance().startAdActivity(this.defaultExitGuideType, activity, null, requestCode);
        }
    }
}
