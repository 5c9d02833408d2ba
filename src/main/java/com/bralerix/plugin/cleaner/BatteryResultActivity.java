/*
 * Gives BoostResultActivity the four battery placements as AdPlacement ordinals. BaseBoostActivity
 * passes each pair to showAd, the boosting pair on create and the done pair after the boost.
 */
package com.bralerix.plugin.cleaner;

import android.content.Context;
import android.content.Intent;

import core.ads.sdk.ad.AdPlacement;

/**
 * The boost result screen of the battery optimizer, reported under the battery ad placements.
 */
public class BatteryResultActivity extends BoostResultActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BatteryResultActivity.class);
        // NEW_TASK lets a context that is not an activity, such as a service or receiver, start
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getDoneAdDefaultType() {
        return AdPlacement.Native_Battery_Boost_done_Default.ordinal();
    }

    @Override
    protected int getBoostingAdDefaultType() {
        return AdPlacement.Native_Battery_Boosting_Default.ordinal();
    }

    @Override
    protected int getDoneAdType() {
        return AdPlacement.Native_Battery_Boost_done.ordinal();
    }

    @Override
    protected int getBoostingAdType() {
        return AdPlacement.Native_Battery_Boosting.ordinal();
    }
}
