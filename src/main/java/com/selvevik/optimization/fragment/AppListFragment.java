/*
 * Fragment that lists apps supplied by OptimizationAppService and launches the one tapped.
 * onCreateView binds to the service, and when the connection arrives it takes the service's app
 * list and builds the RecyclerView adapter. A tap starts the app and bumps its count in
 * ClickStats. onResume may load a native ad into adContainer, depending on AdEventTracker's last
 * native time.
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

import com.selvevik.optimization.R;
import com.selvevik.optimization.adapter.AppAdapter;
import com.selvevik.optimization.data.ClickStats;
import com.selvevik.optimization.model.AppInfo;
import com.selvevik.optimization.service.OptimizationAppService;
import com.britera.timiza.mization.ads.AdConfig;
import com.britera.timiza.mization.ads.AdEventTracker;
import com.britera.timiza.mization.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends Fragment {

    private RecyclerView recyclerView;
    private AppAdapter adapter;

    private RelativeLayout adContainer;

    private ServiceConnection serviceConnection;
    private OptimizationAppService appService;

    /**
     * Starts empty and is replaced by the service's list on connection; the adapter is built from
     * whatever list this holds when setupList() runs.
     */
    private List<AppInfo> apps = new ArrayList<>();

    /**
     * A native ad never shown before (time 0) loads at once.
     */
    private void showAd() {
        // The gap since the last native ad is measured in milliseconds against the interstitial
        // limit given in seconds; with a limit of 5, more than 5000 ms must have passed.
        long lastNativeTime = AdEventTracker.getLastNativeTime(getActivity());
        if (System.currentTimeMillis() - lastNativeTime > 1000 * Integer.parseInt(AdConfig.getInterstitialLimit())) {
            // Integer.parseInt runs before this try, so only exceptions thrown by loadNative are
            // swallowed here.
            try {
                AdLoader.getInstance().loadNative(getActivity(), adContainer, 0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called only from onServiceConnected, so the list has no adapter until the service connection
     * is delivered.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AppAdapter(apps, R.layout.chat_icon) {
            @Override
            public void bindItem(AppAdapter.ViewHolder holder, int position) {
                TextView v = (TextView) holder.getView(R.id.tv_name);
                ImageView image = (ImageView) holder.getView(R.id.iv_app);
                AppInfo item = apps.get(position);
                v.setText(item.getLabel());
                image.setImageDrawable(item.getIcon());
            }
        };
        adapter.setOnItemClickListener(new AppAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click is recorded even when launchApp finds no launch intent and starts
                // nothing.
                String packageName = apps.get(position).getPackageName();
                launchApp(getContext(), packageName);
                ClickStats.recordClick(getContext(), packageName);
                // Redraws every row; the list contents themselves do not change here.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void launchApp(Context context, String packageName) {
        // Null for a package with no launcher activity, in which case nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_recycler, container, false);

        recyclerView = view.findViewById(R.id.rv_app_list);
        adContainer = view.findViewById(R.id.relative_ad_5);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast only works for a LocalBinder returned by OptimizationAppService running
                // in this process.
                OptimizationAppService.LocalBinder binder = (OptimizationAppService.LocalBinder) service;
                appService = binder.getService();
                apps = appService.getAppList();
                setupList();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // The list appears only when onServiceConnected runs. The bind is released by the
        // unbindService call in onDestroy().
        getActivity().bindService(new Intent(getActivity(), OptimizationAppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            // getActivity() is still attached in onDestroy, so the call reaches the activity that
            // made the bind.
            getActivity().unbindService(serviceConnection);
        }
    }
}
