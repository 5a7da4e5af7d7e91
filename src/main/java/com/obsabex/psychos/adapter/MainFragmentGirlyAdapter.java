/*
 * Supplies four fragments to a ViewPager through FragmentPagerAdapter. Positions 0 to 3 map to the
 * category, trending, premium and recent fragments, each obtained from its class's getInstance.
 * getTabView builds a custom tab view whose drawable comes from getIcon for the same position, so
 * tab order and page order match.
 */
package com.obsabex.psychos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obsabex.psychos.Fragment.CategoryGirlyFragment;
import com.obsabex.psychos.Fragment.PremiumGirlyFragement;
import com.obsabex.psychos.Fragment.RecentGirlyFragment;
import com.obsabex.psychos.Fragment.TrendingGirlyFragment;
import com.obsabex.psychos.R;

public class MainFragmentGirlyAdapter extends FragmentPagerAdapter {
    /**
     * Only used to inflate tab views.
     */
    private Context context;

    public MainFragmentGirlyAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CategoryGirlyFragment.getInstance();
        } else if (position == 1) {
            return TrendingGirlyFragment.getInstance();

        } else if (position == 2) {
            return PremiumGirlyFragement.getInstance();

        } else if (position == 3) {
            return RecentGirlyFragment.getInstance();

        }
        // Reached only for positions outside 0 to 3, which the pager does not request while
        // getCount returns 4.
        return null;

    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and the cases in getIcon.
        return 4;
    }

    public View getTabView(int position) {
        // No parent is passed, so the view gets its layout params from the tab container that
        // receives it.
        View tab = LayoutInflater.from(context).inflate(R.layout.girly_tabbar_view, null);
        ImageView imageView = tab.findViewById(R.id.tabImage_girly);
        imageView.setBackgroundResource(getIcon(position));
        // Only the first tab starts selected, in line with page 0 being the pager's starting page.
        if (position == 0) {
            tab.setSelected(true);
        }
        return tab;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    private int getIcon(int position) {
        switch (position) {
            case 0:
                return R.drawable.home;
            case 1:
                return R.drawable.latestt;
            case 2:
                return R.drawable.diamonddd;
            case 3:
                return R.drawable.heart;
        }
        // For an unknown position, 0 passed to setBackgroundResource clears the background instead
        // of setting an icon.
        return 0;
    }
}
