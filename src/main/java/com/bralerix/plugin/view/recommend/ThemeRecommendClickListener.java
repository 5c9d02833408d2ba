package com.bralerix.plugin.view.recommend;

import android.view.View;

import b.a.a.a_2;
import b.a.c.i;
import b.d.b.a_2.a_3;
import b.d.c.a.v;
import b.d.c.b_2;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceManager;
import com.bralerix.plugin.request.model.Item;

/**
 * Reports a tapped recommended theme, sending its name, position and group id.
 */
public class ThemeRecommendClickListener implements ItemClickListener<Item> {
    @Override
    public void onItemClick(View view, int position, Item item) {
        AdManager.getInstance().showSplashOnce((v) null);
        i.b(App.getContext(), item.pkgName, "recommend");
        a_3 params = new a_3();
        params.a("name", item.pkgName);
        // Position is sent as a decimal string, e.g. 3 becomes "3".
        params.a("position", position + "");
        params.a("groupid", ResourceManager.getInstance().groupId);
        // The same params go under one of two event names, chosen by b_2.a.
        if (b_2.a)
            a_2.a(App.getContext(),"guess_click", "item_recommend", params);
        else
            a_2.a(App.getContext(), "theme_recommend_click", params);
    }
}
