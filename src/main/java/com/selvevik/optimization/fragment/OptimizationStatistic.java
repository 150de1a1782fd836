/*
 * Fragment that shows click statistics: a pie chart of per-app clicks, a total, and a tappable
 * list of apps. On connection to OptimizationAppService it takes refreshRecentApps() and runs
 * populate(). populate() sums the clicks, feeds the pie and rebuilds the adapter, and onResume
 * repeats this once the service is known. ButterKnife fills the pie and total views, and a banner
 * may be shown in onResume.
 */
package com.selvevik.optimization.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvevik.optimization.R;
import com.selvevik.optimization.adapter.AppAdapter;
import com.selvevik.optimization.data.ClickStats;
import com.selvevik.optimization.model.AppInfo;
import com.selvevik.optimization.service.OptimizationAppService;
import com.selvevik.optimization.view.OptimizationPieView;
import com.britera.timiza.mization.ads.AdCacheManager;
import com.britera.timiza.mization.ads.AdConfig;
import com.britera.timiza.mization.ads.AdEventTracker;

import java.util.ArrayList;
import java.util.List;

public class OptimizationStatistic extends Fragment {

    @BindView(R.id.pv_content)
    OptimizationPieView pvContent;
    @BindView(R.id.tv_click_count)
    TextView tvClickCount;
    private RecyclerView recyclerView;
    private AppAdapter adapter;

    private RelativeLayout adContainer;

    private ServiceConnection serviceConnection;
    private OptimizationAppService appService;
    private List<AppInfo> apps = new ArrayList<>();
    /**
     * Recomputed from scratch by computeTotalClicks() on every populate().
     */
    private long totalClicks;
    /**
     * Set in onCreateView and released in onDestroyView; calling unbind twice throws.
     */
    Unbinder unbinder;


    /**
     * Rebuilds a new adapter and layout manager on each call. It runs both from onServiceConnected
     * and from every onResume after connection.
     */
    private void populate() {
        computeTotalClicks();
        // Slices follow the order of apps, so slice i matches row i of the list.
        pvContent.setParts(getClickCounts());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AppAdapter(apps, R.layout.statistical_click) {
            @Override
            public void bindItem(AppAdapter.ViewHolder holder, int position) {
                ImageView iconView = (ImageView) holder.getView(R.id.iv_app);
                TextView nameView = (TextView) holder.getView(R.id.tv_name);
                TextView clickView = (TextView) holder.getView(R.id.tv_count);

                AppInfo app = apps.get(position);
                iconView.setImageDrawable(app.getIcon());
                nameView.setText(app.getLabel());
                clickView.setText("x " + app.getClicks());
            }
        };
        adapter.setOnItemClickListener(new AppAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String packageName = apps.get(position).getPackageName();
                launchApp(getContext(), packageName);
                ClickStats.recordClick(getContext(), packageName);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        tvClickCount.setText(String.valueOf(totalClicks));
    }

    /**
     * Example: apps with clicks 4, 1 and 0 give {4, 1, 0}; an empty apps list gives an empty
     * array.
     */
    private long[] getClickCounts() {
        long[] counts = new long[apps.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = apps.get(i).getClicks();
        }

        return counts;
    }

    /**
     * With clicks 4, 1 and 0 the total is 5; it is shown in tvClickCount at the end of populate().
     */
    private void computeTotalClicks() {
        totalClicks = 0;
        for (AppInfo app : apps) {
            totalClicks += app.getClicks();
        }
    }

    private void launchApp(Context context, String packageName) {
        // Null for a package with no launcher activity; the click is still recorded by the caller.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistic, container, false);

        recyclerView = view.findViewById(R.id.rv_click_apps);
        adContainer = view.findViewById(R.id.relative_ad_6);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                OptimizationAppService.LocalBinder binder = (OptimizationAppService.LocalBinder) service;
                appService = binder.getService();
                // The connection callback is delivered on the main thread after onCreateView has
                // returned, so the ButterKnife fields bound below are already set when populate()
                // runs.
                apps = appService.refreshRecentApps();
                populate();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        // BIND_AUTO_CREATE creates the service if needed. The unbindService call in onDestroy() pairs
        // with this bind.
        getActivity().bindService(new Intent(getActivity(), OptimizationAppService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls pvContent and tvClickCount through the generated binding.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Null until the first connection. On the first resume the refresh is left to
        // onServiceConnected, and later resumes re-read the data so new clicks show up.
        if (appService != null) {
            apps = appService.refreshRecentApps();
            populate();
        }

        long lastBannerTime = AdEventTracker.getLastBannerTime(getActivity());
        // A banner needs more than the configured limit in seconds since the last one (time 0
        // when none was shown); a limit of 30 needs over 30000 ms.
        if (System.currentTimeMillis() - lastBannerTime > Integer.parseInt(AdConfig.getInterstitialLimit()) * 1000) {
            // Integer.parseInt sits outside this try; only exceptions from showBanner are
            // swallowed.
            try {
                AdCacheManager.getInstance().showBanner(getContext(), adContainer);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) getActivity().unbindService(serviceConnection);
    }
}
