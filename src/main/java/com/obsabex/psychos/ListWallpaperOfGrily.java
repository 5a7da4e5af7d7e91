/*
 * Activity that lists the wallpapers of the category held in CommonGirly.CATEGORY_SELECTED, with
 * that category as the toolbar title and a banner ad. onCreate runs its setup steps in a fixed
 * order: the layout is inflated first, then the RecyclerView and ad code look up views in it.
 * Items come from the Realtime Database path wallpapers/<category>, where a child listener appends
 * each one to both Wallpaperslist and the adapter as it arrives. onDestroy detaches that listener,
 * and the Up arrow closes the activity.
 */
package com.obsabex.psychos;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.obsabex.psychos.Common.CommonGirly;
import com.obsabex.psychos.Helper.GirlyPreCachingLayoutManager;
import com.obsabex.psychos.Helper.InfiniteScrollListenerGirly;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.ViewHolder.ListWallpaperViewHolderOfGirly;
import com.obsabex.psychos.adapter.ListWallpaperGirlyAdapter;
import com.obsabex.psychos.imageSlider.ImageGirlySliding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;

public class ListWallpaperOfGrily extends AppCompatActivity implements InfiniteScrollListenerGirly.OnLoadMoreListener, ImageGirlySliding.OnFragmentInteractionListener {
    FirebaseRecyclerOptions<GirlyWallpaperItem> options;
    RecyclerView recyclerView;
    FirebaseRecyclerAdapter<GirlyWallpaperItem, ListWallpaperViewHolderOfGirly> adapter;
    private LinearLayoutManager mLayoutManager;
    ListWallpaperGirlyAdapter listWallpaperGirlyAdapter;
    private final String RECYCLER_POSITION_KEY = "recycler_position";
    private String mPosition;
    private static Bundle mBundleState;
    int mImages = 18;
    GirlyPreCachingLayoutManager gridLayoutManager;
    InfiniteScrollListenerGirly infiniteScrollListenerGirly;
    AdView mAdView;
    TextView textViewtoolbar;
    /**
     * Holds the same items, in the same order, as listWallpaperGirlyAdapter; entries are only
     * appended.
     */
    ArrayList<GirlyWallpaperItem> Wallpaperslist;
    String imagekey;
    Query query;
    /**
     * Kept alongside query so onDestroy can detach exactly this listener.
     */
    ChildEventListener childEventListener;
    int previousTotal = 0;
    Boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;

@Override
protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    drawBehindSystemBars();
    // toolBar inflates the layout, so it must run before newPagingRecycler and adMob, whose
    // findViewById calls would otherwise return null.
    toolBar();
    newPagingRecycler();
    adMob();

}



    private void adMob() {
        MobileAds.initialize(ListWallpaperOfGrily.this, "ca-app-pub-0000000000000000~0000000000");
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
        // The banner that loads is the one declared in the layout as adView_joker; if that id is
        // missing, loadAd fails with a NullPointerException.
        mAdView = findViewById(R.id.adView_joker);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("ca-app-pub-0000000000000000/0000000000").build();
        mAdView.loadAd(adRequest);
    }



    private void toolBar() {
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Every findViewById in this and the later setup steps depends on this call.
        setContentView(R.layout.activity_list_wallpaper_girly);
        textViewtoolbar = findViewById(R.id.toolbar_title_listwallpaper_girly);
        textViewtoolbar.setText(CommonGirly.CATEGORY_SELECTED);
        Toolbar toolbar = findViewById(R.id.toolbarlistWallpaper_girly);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }








    private void newPagingRecycler() {
        Wallpaperslist = new ArrayList<>();
        listWallpaperGirlyAdapter = new ListWallpaperGirlyAdapter(ListWallpaperOfGrily.this);
        gridLayoutManager = new GirlyPreCachingLayoutManager(ListWallpaperOfGrily.this, 3);
        recyclerView = findViewById(R.id.recycler_list_wallpaper_girly);
        // Starts the database listener before the adapter is attached, which works because
        // Firebase delivers its callbacks later on the main thread, by which time the adapter is
        // set.
        addFirstImageSet(mImages);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(listWallpaperGirlyAdapter);
        // The scroll listener shares the RecyclerView's layout manager and reports back through
        // this activity's onLoadMore.
        infiniteScrollListenerGirly = new InfiniteScrollListenerGirly(gridLayoutManager, ListWallpaperOfGrily.this);
        infiniteScrollListenerGirly.setLoaded();
        recyclerView.addOnScrollListener(infiniteScrollListenerGirly);

    }

    private void drawBehindSystemBars() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen area, under the system
        // bars; it is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onLoadMore() {
    }




        void addFirstImageSet ( int mImages){
        Toast.makeText(getApplicationContext(), "" + CommonGirly.CATEGORY_SELECTED, Toast.LENGTH_SHORT).show();
        query = FirebaseDatabase.getInstance().getReference("wallpapers").child(CommonGirly.CATEGORY_SELECTED).orderByKey();
        // onChildAdded fires once for each existing child in key order, then once for each child
        // added later, so the list first fills with the whole category and then keeps growing;
        // changes, removals and errors are ignored.
        childEventListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                GirlyWallpaperItem item = dataSnapshot.getValue(GirlyWallpaperItem.class);
                Wallpaperslist.add(item);
                listWallpaperGirlyAdapter.addData(item);
                // notifyDataSetChanged rebinds every visible row for each added child, so a
                // category of 50 items triggers 50 full refreshes during the first load.
                listWallpaperGirlyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }




    @Override
    protected void onStart () {
        super.onStart();
        // startListening runs only when adapter has been set; onPostResume repeats the same
        // guarded call.
        if (adapter != null)
            adapter.startListening();
    }

    @Override
    protected void onPostResume () {
        super.onPostResume();
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    protected void onStop () {
        if (adapter != null)
            adapter.stopListening();
        super.onStop();
    }

    /**
     * query and childEventListener are set during onCreate through newPagingRecycler, so they are
     * non-null here.
     */
    @Override
    protected void onDestroy () {
        // Ends the stream that addFirstImageSet started.
        query.removeEventListener(childEventListener);
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction (Uri uri){

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // The Up arrow closes the activity; super still runs, and its result is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);


    }


}
