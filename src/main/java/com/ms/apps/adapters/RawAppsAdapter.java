/*
 * Shows one row per section, and each row holds a nested RecyclerView of that section's apps,
 * built by ItemInRawAppsAdapter. Each row is filled by matching every app's section id against the
 * row's section id. The id "0" skips the filter and shows the whole app list. Tapping a section
 * header sends the same list the row shows to ItemClickListenerApp. Taps on single apps go to the
 * ItemRawListener that is handed to every nested adapter. Both lists are kept by reference, so
 * changes made to them by the caller show up on the next bind.
 */
package com.ms.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.apps.databinding.RawAppListBinding;
import com.ms.apps.models.ListAppsChild;
import com.ms.apps.models.ListSectionsChild;

import java.util.ArrayList;
import java.util.List;

public class RawAppsAdapter extends RecyclerView.Adapter<RawAppsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Rows of the outer list, in display order; getItemCount is its size.
     */
    private final List<ListSectionsChild> listSectionsChild;
    /**
     * Every app across all sections; rows filter it by section id.
     */
    private final List<ListAppsChild> listAppsChild;
    private final RawAppsAdapter.ItemClickListenerApp itemClickListenerApp;
    /**
     * Not used by this adapter; it is passed to each nested adapter so that taps on single apps
     * reach the caller.
     */
    private final ItemInRawAppsAdapter.ItemRawListener itemRawListener;

    public RawAppsAdapter(Context context, List<ListSectionsChild> listSectionsChild,
                          List<ListAppsChild> listAppsChild, RawAppsAdapter.ItemClickListenerApp itemClickListenerApp, ItemInRawAppsAdapter.ItemRawListener itemRawListener) {
        this.context = context;
        this.listSectionsChild = listSectionsChild;
        this.listAppsChild = listAppsChild;
        this.itemClickListenerApp = itemClickListenerApp;
        this.itemRawListener = itemRawListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RawAppListBinding binding = RawAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.titleSection.setText(listSectionsChild.get(position).getSections_Name());
        String id = listSectionsChild.get(position).getSections_Id();
        // Built again on every bind, so a recycled holder never keeps another section's apps.
        List<ListAppsChild> sectionListAppsChild = new ArrayList<>();
        // Section id "0" shows every app; other sections show only their own apps
        if (id.equals("0")) {
            fetchItemAppInRaw(listAppsChild, holder.binding.recyclerviewSection);
        } else {
            for (int i = 0; i < listAppsChild.size(); i++) {
                String item = listAppsChild.get(i).getSections_Id();
                // Each app needs a non-null section id, because equals is called on it. For
                // example, row id "3" with apps whose ids are "1", "3", "3" gives a nested list of
                // two copies.
                if (item.equals(id)) {
                    sectionListAppsChild.add(new ListAppsChild(listAppsChild.get(i).getIcon(), listAppsChild.get(i).getSection(), listAppsChild.get(i).getName(), listAppsChild.get(i).getVersion(), listAppsChild.get(i).getBundleid(), listAppsChild.get(i).getData(), listAppsChild.get(i).getNSURL(), listAppsChild.get(i).getSections_Id(), listAppsChild.get(i).getSizeFile(), listAppsChild.get(i).getDescription()));
                }
            }
            // Called on every bind, so the nested adapter left from the holder's last position is
            // replaced.
            fetchItemAppInRaw(sectionListAppsChild, holder.binding.recyclerviewSection);


        }
    }

    @Override
    public int getItemCount() {
        return listSectionsChild.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final RawAppListBinding binding;

        MyViewHolder(RawAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once when the holder is created, so the section is read through
            // getAdapterPosition when the click happens, not fixed at creation time.
            binding.section.setOnClickListener(v -> {
                listSectionsChild.get(getAdapterPosition()).getSections_Name();
                String id = listSectionsChild.get(getAdapterPosition()).getSections_Id();
                List<ListAppsChild> sectionListAppsChild = new ArrayList<>();
                // Uses the same filter as onBindViewHolder, so the listener gets exactly the apps
                // this row shows, with "0" meaning the full list.
                if (id.equals("0")) {
                    itemClickListenerApp.onAppClick(listAppsChild);
                } else {
                    for (int i = 0; i < listAppsChild.size(); i++) {
                        String item = listAppsChild.get(i).getSections_Id();
                        if (item.equals(id)) {
                            sectionListAppsChild.add(new ListAppsChild(listAppsChild.get(i).getIcon(), listAppsChild.get(i).getSection(), listAppsChild.get(i).getName(), listAppsChild.get(i).getVersion(), listAppsChild.get(i).getBundleid(), listAppsChild.get(i).getData(), listAppsChild.get(i).getNSURL(), listAppsChild.get(i).getSections_Id(), listAppsChild.get(i).getSizeFile(), listAppsChild.get(i).getDescription()));
                        }
                    }
                    itemClickListenerApp.onAppClick(sectionListAppsChild);
                }
            });
        }
    }

    /**
     * Builds a fresh ItemInRawAppsAdapter for the given list and installs it on the row's
     * RecyclerView, replacing any adapter already there.
     */
    private void fetchItemAppInRaw(List<ListAppsChild> listAppsChild, RecyclerView recyclerViewSection) {
        ItemInRawAppsAdapter itemInRawAppsAdapter = new ItemInRawAppsAdapter(context, listAppsChild, itemRawListener);
        recyclerViewSection.setAdapter(itemInRawAppsAdapter);
        recyclerViewSection.setHasFixedSize(true);
        // A very large view cache keeps the nested rows that were already built instead of binding
        // them again.
        recyclerViewSection.setItemViewCacheSize(10000);
        recyclerViewSection.setDrawingCacheEnabled(true);
        itemInRawAppsAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the apps of a tapped section header, or every app for section "0".
     */
    public interface ItemClickListenerApp {
        void onAppClick(List<ListAppsChild> listAppsChild);
    }
}
