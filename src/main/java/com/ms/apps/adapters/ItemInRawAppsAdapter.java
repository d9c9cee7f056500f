/*
 * Shows a list of app entries as rows, filling each row with the entry's name, category, version,
 * file size and icon. The adapter displays the list object handed to its constructor directly and
 * keeps no copy of it. A tap on a row sends the entry at that row's position to the listener.
 */
package com.ms.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ms.apps.R;
import com.ms.apps.databinding.ItemAppListBinding;
import com.ms.apps.models.ListAppsChild;

import java.util.List;

public class ItemInRawAppsAdapter extends RecyclerView.Adapter<ItemInRawAppsAdapter.MyViewHolder> {

    private final List<ListAppsChild> listAppsChild;
    private final Context context;
    private final ItemRawListener itemRawListener;


    public interface ItemRawListener {
        void onAppClick(ListAppsChild listAppsChild);
    }

    /**
     * The list is stored as given. Any change the caller makes to it shows up only after the
     * caller notifies the adapter.
     */
    public ItemInRawAppsAdapter(Context context, List<ListAppsChild> list, ItemRawListener listener) {
        this.context = context;
        this.listAppsChild = list;
        this.itemRawListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAppListBinding binding = ItemAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInRawAppsAdapter.MyViewHolder holder, int position) {
        holder.setAppData(listAppsChild.get(position));
    }

    @Override
    public int getItemCount() {
        return listAppsChild.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemAppListBinding binding;

        MyViewHolder(ItemAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The adapter position is read when the tap occurs, so the listener receives whichever
            // entry is bound to this row at that moment.
            binding.getRoot().setOnClickListener(v -> itemRawListener.onAppClick(listAppsChild.get(getAdapterPosition())));
        }

        public void setAppData(ListAppsChild listAppsChild) {

            binding.appTitle.setText(listAppsChild.getName()); // app name

            binding.appSection.setText(listAppsChild.getSection()); // category

            // An empty version is shown as "0.0". Otherwise the version is cut to its first 4
            // characters, so "10.2.1" appears as "10.2" and "3.1" stays as it is.
            if (listAppsChild.getVersion().equals("")) {
                binding.appVersion.setText(context.getResources().getString(R.string.item_version, "0.0"));
            } else {
                String correctVersion = listAppsChild.getVersion();
                if(correctVersion.length() > 4) {
                    correctVersion = correctVersion.substring(0,4);
                }
                binding.appVersion.setText(context.getResources().getString(R.string.item_version, correctVersion));
            }

            // An empty size string is replaced by "0.0 Mb" before it goes into the item_size
            // format.
            if(listAppsChild.getSizeFile().equals("")) {
                binding.appFileSize.setText(context.getResources().getString(R.string.item_size,"0.0 Mb") );
            } else {
                binding.appFileSize.setText(context.getResources().getString(R.string.item_size, listAppsChild.getSizeFile()));
            }

            String iconUrl =  listAppsChild.getIcon();
            // The icon is requested only for a non-empty URL. The launcher icon stands in while
            // loading and after a failed load.
            if (iconUrl != null && !iconUrl.equals("")) {
                Glide.with(context).load(iconUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(binding.appIcon);

            }
        }
    }
}
