/*
 * Fragment showing recommended themes in a two-column grid. onCreateView binds the recycler view,
 * adds the spacing decoration and creates an ItemPresenter with this fragment as its
 * FilteredListener. The presenter delivers items through onFilteredItems, which builds a new
 * adapter for each non-empty list. Tapping an item calls PackageUtil.addShortcut for its package
 * and logs an analytics event. The presenter is released in onDestroyView.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.base.analytics.Analytics;
import base.common.utils.PackageUtil;
import core.ads.event.model.EventParams;

import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.ui.presenter.ItemPresenter;
import com.bralerix.plugin.ui.listener.FilteredListener;
import com.bralerix.plugin.view.recommend.ItemClickListener;
import com.bralerix.plugin.view.recommend.ThemeRecommendAdapter;

import java.util.List;

public class ThemeRecommendFragment extends ThemeListFragment
        implements FilteredListener {
    private ThemeRecommendAdapter adapter;
    private ItemPresenter presenter;

    public static ThemeRecommendFragment newInstance(int sectionNumber, boolean selectable,
                                                     AdTagPosition adTagPos) {
        // Delegates with no UTM source.
        return newInstanceWithUtm(sectionNumber, selectable, adTagPos, null);
    }

    private void initPresenter() {
        presenter = new ItemPresenter(null, this);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(createLayoutManager());
        // The same span count feeds both the layout manager and the decoration, so the columns the
        // decoration computes match the grid.
        int margin = (int) getResources().getDimension(R.dimen.theme_store_item_margin);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getSpanCount(), margin));
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), getSpanCount());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list is looked up by id in the inflated view and must exist before setupRecyclerView
        // runs.
        recyclerView = view.findViewById(R.id.theme_item_recommend);
        setupRecyclerView();
        initPresenter();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }


    public static ThemeRecommendFragment newInstanceWithUtm(int sectionNumber, boolean selectable,
                                                            AdTagPosition adTagPos, String utm) {
        ThemeRecommendFragment fragment = new ThemeRecommendFragment();
        // No background colour and the ad tag left on: neither argument is one of those.
        Bundle args = createArguments(Integer.MAX_VALUE, false);
        // The position is stored by its enum name, so a reader must convert it back with valueOf.
        args.putString("KEY_AD_TAG_POS", adTagPos.name());
        // A null utm is stored as a null string under this key.
        args.putString("KEY_UTM_SOURCE", utm);
        fragment.setArguments(args);
        return fragment;
    }

    private class ThemeClickListener implements ItemClickListener<Item> {

        @Override
        public void onItemClick(View view, int position, Item item) {
            // The shortcut call passes the same "shortcut" source tag that the detail page uses in
            // its download event.
            PackageUtil.addShortcut(App.getContext(), item.pkgName, "shortcut");

            // Logging
            EventParams params = new EventParams();
            params.put("theme_store_theme_clicked_item_pkg", item.pkgName);
            Analytics.logEvent(App.getContext(), "theme_store_theme_list_item", "click", params);
        }
    }

    private void showItems(List<Item> data) {
        // A null or empty list leaves the current adapter in place, so an empty result does not
        // clear items already shown.
        if (data != null && data.size() != 0) {
            adapter = new ThemeRecommendAdapter();
            adapter.setItems(data);
            recyclerView.setAdapter(adapter);
            // Each delivery builds a fresh adapter and click listener; the listener is attached
            // after the adapter is set on the list.
            adapter.setItemClickListener(new ThemeClickListener());
        }
    }

    @Override
    public void onFilteredItems(List<Item> items) {
        showItems(items);
    }

    /**
     * Fixed at two columns, and used by both createLayoutManager and the decoration.
     */
    private int getSpanCount() {
        return 2;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_theme_strore_theme;
    }
}
