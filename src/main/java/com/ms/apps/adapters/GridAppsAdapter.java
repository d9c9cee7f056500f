/*
 * Shows a list of app entries as grid cells and lets the user narrow it by name through the
 * Filterable interface. The list passed in is the one the adapter displays, and a copy of it taken
 * in the constructor is what every search runs against. When a search finishes, the shown list is
 * emptied and refilled with the matches. Then the whole view is redrawn. Tapping a cell passes the
 * entry currently shown at that position to the click listener.
 */
package com.ms.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ms.apps.R;
import com.ms.apps.databinding.ItemAppGridBinding;
import com.ms.apps.models.ListAppsChild;

import java.util.ArrayList;
import java.util.List;

public class GridAppsAdapter extends RecyclerView.Adapter<GridAppsAdapter.MyViewHolder> implements Filterable {

    /**
     * This is the caller's own list object, not a copy, so the filter's clear and addAll calls
     * also change the list the caller holds.
     */
    private final List<ListAppsChild> listAppsChild;
    private final Context context;
    private final ItemClickListenerApp itemClickListenerApp;
    /**
     * Snapshot of the entries taken once, when the adapter is built. Searches always start from
     * it, so an entry added to the caller's list later is never found by the filter.
     */
    private final List<ListAppsChild> unfilteredListAppsChild;

    public interface ItemClickListenerApp {
        void onAppClick(ListAppsChild listAppsChild);
    }

    public GridAppsAdapter(Context context, List<ListAppsChild> list, ItemClickListenerApp listenerApp) {
        this.context = context;
        this.listAppsChild = list;
        this.itemClickListenerApp = listenerApp;
        unfilteredListAppsChild = new ArrayList<>(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAppGridBinding binding = ItemAppGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GridAppsAdapter.MyViewHolder holder, int position) {
        holder.setAppData(listAppsChild.get(position));

    }

    @Override
    public int getItemCount() {
        return listAppsChild.size();
    }


    /**
     * Each position reports its own view type. RecyclerView therefore never reuses a holder made
     * for one position at another; onCreateViewHolder ignores the type and inflates the same
     * layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemAppGridBinding binding;

        MyViewHolder(ItemAppGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The position is looked up when the tap happens, not when the holder is built. After
            // a search has changed the list, the listener gets the entry now shown in this cell.
            binding.getRoot().setOnClickListener(v -> itemClickListenerApp.onAppClick(listAppsChild.get(getAdapterPosition())));
        }

        public void setAppData(ListAppsChild listAppsChild) {

            binding.appTitle.setText(listAppsChild.getName()); // app name

            binding.appSection.setText(listAppsChild.getSection()); // category

            if (listAppsChild.getVersion().equals("")) {
                binding.appVersion.setText(context.getResources().getString(R.string.item_version, "0.0"));
            } else {
                String correctVersion = listAppsChild.getVersion();
                if(correctVersion.length() > 8) {
                    correctVersion = correctVersion.substring(0,8);
                }
                binding.appVersion.setText(context.getResources().getString(R.string.item_version, correctVersion));
            }
            // An empty size falls back to the literal "0.0 Mb" inside the same item_size format.
            if(listAppsChild.getSizeFile().equals("")) {
                binding.appFileSize.setText(context.getResources().getString(R.string.item_size, "0.0 Mb"));
            } else {
                binding.appFileSize.setText(context.getResources().getString(R.string.item_size, listAppsChild.getSizeFile()));

            }

            String iconUrl =  listAppsChild.getIcon();
            // Glide is called only for a non-null, non-empty URL. It shows the launcher icon while
            // loading and again if the load fails.
            if (iconUrl != null && !iconUrl.equals("")) {
                Glide.with(context).load(iconUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(binding.appIcon);

            }
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case and accepts a substring anywhere in the name. The pattern
            // "Cam" becomes "cam", which keeps "Camera" and "WebCam". A null or empty pattern
            // keeps every entry from the snapshot.
            List<ListAppsChild> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(unfilteredListAppsChild);
            } else {
                String filterPattern = constraint.toString().toLowerCase();
                for (ListAppsChild listAppsChild : unfilteredListAppsChild) {
                    if (listAppsChild.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(listAppsChild);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The list field is final and is shared with the caller, so it is refilled in place
            // rather than replaced. notifyDataSetChanged then redraws every cell, because no
            // per-item change is worked out.
            listAppsChild.clear();
            listAppsChild.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

}
