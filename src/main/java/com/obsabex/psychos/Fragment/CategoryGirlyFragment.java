/*
 * Shows the categories under the database's "categories" node twice, as pages of a ViewPager and
 * as rows of a vertical list, and both adapters are backed by one list. onCreateView builds both
 * adapters over a new list and then starts a child listener that appends each category as it
 * arrives and notifies both adapters. Tapping a row stores the category name in
 * CommonGirly.CATEGORY_SELECTED and then starts ListWallpaperOfGrily. onDestroyView detaches the
 * listener, so each view has its own list and its own listener.
 */
package com.obsabex.psychos.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.obsabex.psychos.Common.CommonGirly;
import com.obsabex.psychos.ListWallpaperOfGrily;
import com.obsabex.psychos.Model.CategoryItemGirly;
import com.obsabex.psychos.R;
import com.obsabex.psychos.ViewHolder.CategoryViewHolderOfGirly;
import com.obsabex.psychos.adapter.CategoryGirlyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of the "categories" node, as pages and as a list; tapping one opens its grid.
 */
public class CategoryGirlyFragment extends Fragment {
    /**
     * getInstance hands out this one object for the whole process, so the fields below belong to
     * whichever view onCreateView built last.
     */
    private static CategoryGirlyFragment INSTANCE;
    /**
     * Both adapters read this list and only the listener appends to it; each onCreateView replaces
     * it with a new one.
     */
    private List<CategoryItemGirly> categories;
    private CategoryGirlyPagerAdapter pagerAdapter;
    private RecyclerView.Adapter<CategoryViewHolderOfGirly> listAdapter;
    private DatabaseReference reference;
    /**
     * Kept with reference so that onDestroyView detaches exactly the listener this view added.
     */
    private ChildEventListener listener;

    public static CategoryGirlyFragment getInstance() {
        if (INSTANCE == null)
            INSTANCE = new CategoryGirlyFragment();
        return INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_girly, container, false);
        categories = new ArrayList<>();
        // The pager adapter gets the same list object as the row adapter, so one add in
        // onChildAdded shows in both.
        pagerAdapter = new CategoryGirlyPagerAdapter(categories, getContext());
        ((ViewPager) view.findViewById(R.id.viewpager_category_girly)).setAdapter(pagerAdapter);
        // Rows are bound straight from categories by position, with nothing copied, so the count
        // and the contents always match the shared list.
        listAdapter = new RecyclerView.Adapter<CategoryViewHolderOfGirly>() {
            @NonNull
            @Override
            public CategoryViewHolderOfGirly onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CategoryViewHolderOfGirly(inflater.inflate(R.layout.layout_girly_category_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CategoryViewHolderOfGirly holder, int position) {
                holder.category_name.setText(categories.get(position).getName());
                ((SimpleDraweeView) holder.background_image).setImageURI(categories.get(position).getImageLink());
                // The name is looked up by the position the holder's click listener reports, at
                // the moment of the tap.
                holder.setGirlyItemClickListener((v, pos) -> openCategory(categories.get(pos).getName()));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recycler_category_girly);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        // Started only after both adapters exist, because each arriving child notifies them.
        loadCategories(categories);
        return view;
    }

    private void loadCategories(List<CategoryItemGirly> list) {
        reference = FirebaseDatabase.getInstance().getReference("categories");
        // The listener is first called once for each child already present and then once for each
        // later addition.
        listener = reference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                // Appends in arrival order. The pager is refreshed as a whole, while the list gets
                // one insertion at the new last index, for example index 1 when the second
                // category arrives.
                list.add(snapshot.getValue(CategoryItemGirly.class));
                pagerAdapter.notifyDataSetChanged();
                listAdapter.notifyItemInserted(list.size() - 1);
            }

            // Changes, removals and moves are ignored, so the list only grows while the view
            // lives. A cancelled read keeps whatever had already arrived.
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

    @Override
    public void onDestroyView() {
        // The next view gets new adapters and its own listener.
        reference.removeEventListener(listener);
        super.onDestroyView();
    }

    /**
     * The grid activity is started with no extras, so this static field is the only place the
     * chosen name is stored, and it has to be set before the activity starts.
     */
    private void openCategory(String name) {
        CommonGirly.CATEGORY_SELECTED = name;
        startActivity(new Intent(getContext(), ListWallpaperOfGrily.class));
    }
}
