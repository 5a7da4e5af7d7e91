/*
 * Shows wallpaper items from one Firebase Realtime Database node in a two-column grid with
 * pull-to-refresh. onCreateView inflates the layout and sets up the grid and the swipe listener.
 * onViewCreated then makes a fresh pager adapter and posts a task that attaches the child listener
 * and puts that adapter on the grid. Each child the database reports is appended to the adapter as
 * it arrives. getInstance hands out one shared fragment object, and subclasses can override node()
 * to read another path.
 */
package com.obsabex.psychos.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.obsabex.psychos.Helper.GirlyPreCachingLayoutManager;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.R;
import com.obsabex.psychos.ViewHolder.ListWallpaperViewHolderOfGirly;
import com.obsabex.psychos.adapter.NewPagerAdapterGirly;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class TrendingGirlyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    FirebaseRecyclerOptions<GirlyWallpaperItem> options;
    FirebaseRecyclerAdapter<GirlyWallpaperItem, ListWallpaperViewHolderOfGirly> adapter;

    FirebaseDatabase database;
    DatabaseReference categoryBackground;
    RecyclerView recyclerView;
    GirlyPreCachingLayoutManager gridLayoutManager;
    NewPagerAdapterGirly adapterpager;
    private ArrayList<GirlyWallpaperItem> girlyWallpaperItems;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TrendingGirlyFragment INSTANCE;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ChildEventListener childEventListener;

    public TrendingGirlyFragment() {
    }

    /**
     * Attaches a child listener to node(). Every existing child, then each one added later, is
     * appended to adapterpager. Needs adapterpager and recyclerView already set, so it runs only
     * after both onCreateView and onViewCreated. onDestroyView removes the listener.
     */
    public void attachItemListener() {
        // The list made here is not used further below; items go into adapterpager instead.
        girlyWallpaperItems = new ArrayList<>();
        database = FirebaseDatabase.getInstance();
        categoryBackground = database.getReference(node());
        // The returned listener is kept so that onDestroyView can remove exactly this one from
        // categoryBackground.
        childEventListener = categoryBackground.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                // getValue maps the child's fields onto a GirlyWallpaperItem, so the node's keys
                // must match that model's properties.
                GirlyWallpaperItem backgroundItem = snapshot.getValue(GirlyWallpaperItem.class);
                adapterpager.addData(backgroundItem);
                adapterpager.notifyDataSetChanged();
                recyclerView.setAdapter(adapterpager);
            }

            // Changes, removals, moves and cancellation are all ignored, so an item edited or
            // deleted in the database stays in the grid as it was first added until a new view is
            // built.
            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The database node whose items this grid shows.
     */
    protected String node() {
        return "new";
    }

    /**
     * The first call creates the fragment and every later call returns that same object, so each
     * host that uses getInstance shares one fragment.
     */
    public static TrendingGirlyFragment getInstance() {
        if (INSTANCE == null)
            INSTANCE = new TrendingGirlyFragment();
        return INSTANCE;


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container only supplies layout params.
        View view = inflater.inflate(R.layout.trendingfragement_girly, container, false);
        recyclerView = view.findViewById(R.id.recycler_trending_girly);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself when items are added.
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayouttrending_girly);
        // A pull gesture on this layout calls this fragment's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each view, before the posted task below reads it.
        adapterpager = new NewPagerAdapterGirly(getContext());
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // attaching waits until onViewCreated has returned and the view is in place.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                attachItemListener();
                // Putting the adapter on the grid right away shows it, empty, before the first
                // child arrives.
                loadTrendingList();
            }
        });
    }

    private void loadTrendingList() {
        recyclerView.setAdapter(adapterpager);
    }


    @Override
    public void onDestroyView() {
        // The next view gets a new adapterpager and its own listener.
        if (categoryBackground != null)
            categoryBackground.removeEventListener(childEventListener);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // After 500 ms the spinner is switched on and off in the same run, which clears the
        // indicator; no data is reloaded, because the child listener already delivers new items as
        // they come.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
    }
}
