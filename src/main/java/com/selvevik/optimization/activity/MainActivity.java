/*
 * Builds the launcher screen by inflating the main layout and putting the app-list and statistics
 * fragments into their two containers in a single transaction.
 */
package com.selvevik.optimization.activity;

import android.os.Bundle;

import com.selvevik.optimization.R;
import com.selvevik.optimization.fragment.AppListFragment;
import com.selvevik.optimization.fragment.OptimizationStatistic;

/**
 * The launcher: one screen with the messenger list above the statistics.
 */
public class MainActivity extends TrackedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Only on a fresh start: after a re-creation the fragment manager restores both fragments
        // itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_list_container, new AppListFragment())
                    .add(R.id.statistic_container, new OptimizationStatistic())
                    .commit();
        }
    }
}
