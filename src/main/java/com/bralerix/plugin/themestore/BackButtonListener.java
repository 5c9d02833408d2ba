/*
 * Click handler for a container fragment's back control; it forwards the click to the hosting
 * activity's back handling and does nothing while the fragment has no activity.
 */
package com.bralerix.plugin.themestore;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

class BackButtonListener implements View.OnClickListener {
    final ThemeStoreContainerFragment owner;

    BackButtonListener(ThemeStoreContainerFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        FragmentActivity activity = owner.getActivity();
        if (activity != null)
            activity.onBackPressed();
    }
}
