/*
 * Builds one ViewPager page per app from raw_slide_list. Each page gets the app's title, section,
 * version and icon, and its install button calls ItemClickListenerSlider with that page's app. The
 * inflated View is itself the page key: instantiateItem adds it to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it again. The number of pages is
 * the size of the list held by reference.
 */
package com.ms.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ms.apps.R;
import com.ms.apps.models.ListAppsChild;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private final Context context;
    private final List<ListAppsChild> listAppsChild;
    private final SliderAdapter.ItemClickListenerSlider itemClickListenerSlider;

    public SliderAdapter(Context context, List<ListAppsChild> listAppsChild, SliderAdapter.ItemClickListenerSlider itemClickListenerSlider) {
        this.context = context;
        this.listAppsChild = listAppsChild;
        this.itemClickListenerSlider = itemClickListenerSlider;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View sliderLayout = LayoutInflater.from(context).inflate(R.layout.raw_slide_list, container, false);

        ImageView imageView = sliderLayout.findViewById(R.id.appIcon);
        TextView title = sliderLayout.findViewById(R.id.appTitle);
        TextView section = sliderLayout.findViewById(R.id.appSection);
        TextView version = sliderLayout.findViewById(R.id.appVersion);
        TextView install = sliderLayout.findViewById(R.id.appInstall);

        // A null or empty name leaves whatever text the layout already gives the title.
        if (listAppsChild.get(position).getName() != null) {
            if (!listAppsChild.get(position).getName().equals("")) {
                title.setText(listAppsChild.get(position).getName());
            }
        }
        if (listAppsChild.get(position).getSection() != null && !listAppsChild.get(position).getSection().equals("")) {
            section.setText(listAppsChild.get(position).getSection());
        }
        // A missing version still fills the item_version format, with "0.0" as its value.
        if (listAppsChild.get(position).getVersion() == null || listAppsChild.get(position).getVersion().equals("")) {
            version.setText(context.getResources().getString(R.string.item_version, "0.0"));
        } else {
            version.setText(context.getResources().getString(R.string.item_version, listAppsChild.get(position).getVersion()));
        }

        // Glide is called only for a non-empty icon URL. While it loads, and if it fails, the
        // launcher icon is shown.
        if (listAppsChild.get(position).getIcon() != null) {
            if (!listAppsChild.get(position).getIcon().equals("")) {
                Glide.with(context)
                        .load(listAppsChild.get(position).getIcon())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView);
            }
        }

        // The page has to be added to the container before it is returned, or the pager has
        // nothing to show.
        container.addView(sliderLayout);

        // The lambda keeps this page's position, so each install button reports its own app.
        install.setOnClickListener(v -> itemClickListenerSlider.onSliderClick(listAppsChild.get(position)));

        return sliderLayout;

    }

    @Override
    public int getCount() {
        return listAppsChild.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page View itself as the key object.
        return (view == object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface ItemClickListenerSlider {
        void onSliderClick(ListAppsChild listAppsChild);
    }
}
