package com.bralerix.plugin.cleaner;

import android.content.Context;
import android.content.Intent;

import core.ads.sdk.ad.AdPlacement;

/**
 * Same boost result screen, with the four ad placement getters returning the try-out-keyboard
 * placements. createIntent targets this class and sets NEW_TASK, so a Context that is not an
 * Activity can launch it.
 */
public class TryOutKeyboardBoostResultActivity extends BoostResultActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TryOutKeyboardBoostResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getDoneAdDefaultType() {
        // All four getters are overridden, so no placement of the plain boost screen is used here.
        return AdPlacement.Native_Try_Out_KB_Boost_done_Default.ordinal();
    }

    @Override
    protected int getBoostingAdDefaultType() {
        return AdPlacement.Native_Try_Out_KB_Boosting_Default.ordinal();
    }

    @Override
    protected int getDoneAdType() {
        return AdPlacement.Native_Try_Out_KB_Boost_done.ordinal();
    }

    @Override
    protected int getBoostingAdType() {
        return AdPlacement.Native_Try_Out_KB_Boosting.ordinal();
    }
}
