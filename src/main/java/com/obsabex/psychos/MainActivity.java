/*
 * Hosts the app's tabs: a ViewPager filled by MainFragmentGirlyAdapter and a TabLayout tied to it,
 * with each tab then given the adapter's custom view.
 */
package com.obsabex.psychos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obsabex.psychos.adapter.MainFragmentGirlyAdapter;

/**
 * The launcher: the four tabs of MainFragmentGirlyAdapter.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager_girly);
        MainFragmentGirlyAdapter adapter = new MainFragmentGirlyAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs_girly);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager is what creates the tabs from the adapter, so the custom views can
        // only be set after it has run.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }
}
