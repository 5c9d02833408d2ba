/*
 * Click handler for the detail page's back button; it starts the detail's slide-down dismissal
 * instead of closing the page at once.
 */
package com.bralerix.plugin.themestore;

import android.view.View;

class DetailDismissClickListener implements View.OnClickListener {
    final ThemeDetailActivity detail;

    DetailDismissClickListener(ThemeDetailActivity detail) {
        this.detail = detail;
    }

    public void onClick(View view) {
        detail.dismiss();
    }
}
