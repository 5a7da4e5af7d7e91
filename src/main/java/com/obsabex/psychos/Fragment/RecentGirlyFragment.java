/*
 * Builds a bare RecyclerView in code and subscribes it to the recents Flowable from
 * GirlyApplication, putting in a fresh RecentFragmentGirlyAdapter on every emission. Emissions are
 * observed on the main thread because they touch the view. The subscription lasts from
 * onCreateView to onDestroyView, where it is disposed so that a discarded view receives no more
 * lists.
 */
package com.obsabex.psychos.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsabex.psychos.GirlyApplication;
import com.obsabex.psychos.adapter.RecentFragmentGirlyAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The recents of the local store, most recent first, in a two-column grid that follows changes.
 */
public class RecentGirlyFragment extends Fragment {
    private static RecentGirlyFragment INSTANCE;
    /**
     * There is one subscription per view, and each onCreateView reassigns it.
     */
    private Disposable subscription;

    public static RecentGirlyFragment getInstance() {
        if (INSTANCE == null)
            INSTANCE = new RecentGirlyFragment();
        return INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Each emission replaces the adapter instead of updating it, so a row inserted by the
        // viewer arrives here as a whole new list. An empty table gives an empty grid.
        subscription = ((GirlyApplication) requireActivity().getApplication()).getRecents().getAllRecents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recents -> recyclerView.setAdapter(new RecentFragmentGirlyAdapter(getContext(), recents)));
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        subscription.dispose();
        super.onDestroyView();
    }
}
