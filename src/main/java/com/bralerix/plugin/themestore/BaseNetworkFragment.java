/*
 * Fragment base that runs a loadData hook when data is wanted and cancels tracked Retrofit calls
 * on destroy. onActivityCreated runs loadData only if no load has happened yet. setUserVisibleHint
 * runs it each time the fragment becomes visible while attached to a context. Both set the shared
 * dataLoaded flag. The calls list exists from onCreate until onDestroy nulls it.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseNetworkFragment extends Fragment {

    /**
     * Set by either load path, so a load triggered by the visibility hint keeps onActivityCreated
     * from loading a second time.
     */
    private boolean dataLoaded = false;
    private List<Call> calls;

    protected void cancelCalls(List<Call> calls) {
        if (calls != null && calls.size() > 0) {
            for (Call call : this.calls) {
                if (call == null) {
                    continue;
                }

                // Only calls that were executed and not yet canceled get cancel; null entries and
                // unexecuted calls are skipped.
                if (call.isExecuted()) {
                    if (call.isCanceled()) {
                        continue;
                    }
                    call.cancel();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        calls = new ArrayList<>();
        super.onCreate(savedInstanceState);
        // tell the FragmentManager to report Fragment menu options.
        setHasOptionsMenu(true);
    }

    protected void loadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getContext() != null) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling comes before clear and null-out, while the tracked calls are still in the
        // list.
        cancelCalls(calls);
        calls.clear();
        calls = null;
        super.onDestroy();
    }
}
