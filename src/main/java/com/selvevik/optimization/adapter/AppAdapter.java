/*
 * Binds a list of apps into RecyclerView items. onCreateViewHolder inflates the fixed layout,
 * onBindViewHolder hands filling to the subclass and then sets a tap handler, and getItemCount
 * follows the list's size. The list is kept by reference, so changes made to it appear once the
 * adapter is notified. ViewHolder keeps the child views it has looked up, so bindItem can reuse
 * them on later binds.
 */
package com.selvevik.optimization.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvevik.optimization.model.AppInfo;

import java.util.List;

/**
 * One item per app, each inflated from the given layout. Subclasses fill an item in bindItem.
 */
public abstract class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    private final List<AppInfo> apps;
    private final int layoutId;
    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener itemClickListener;

    public AppAdapter(List<AppInfo> apps, int layoutId) {
        this.apps = apps;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(ViewHolder holder, int position);

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindItem(holder, position);
        // A new listener is set on every bind. It reads getAdapterPosition() at tap time instead
        // of the bound position, so it reports where the item is now even after items have moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up in the item once, then returns the kept one.
         */
        public View getView(int id) {
            View view = views.get(id);
            // An id that is not found is stored as null too, and get returns null for it, so that
            // id is searched again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
