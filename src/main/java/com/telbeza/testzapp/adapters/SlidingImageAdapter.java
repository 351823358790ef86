/*
 * Feeds a ViewPager one page per home screen item, each inflated from the grid row layout with the
 * item's icon and label. instantiateItem adds the page to the container and returns the page
 * itself as its key. isViewFromObject matches that key by identity, and destroyItem removes it
 * again. getCount follows the size of the list.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.models.HomeScreenItem;

import java.util.List;

public class SlidingImageAdapter extends PagerAdapter {

    private final LayoutInflater layoutInflater;
    private final List<HomeScreenItem> homeScreenItems;

    public SlidingImageAdapter(Context context, List<HomeScreenItem> homeScreenItems) {
        this.homeScreenItems = homeScreenItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, since the page joins the container only through the addView
        // below.
        View page = layoutInflater.inflate(R.layout.row_grid_home_screen, container, false);
        HomeScreenItem item = homeScreenItems.get(position);
        ((ImageView) page.findViewById(R.id.iv_icon)).setImageResource(item.getImage());
        ((TextView) page.findViewById(R.id.tv_label)).setText(item.getLabel());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return homeScreenItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because instantiateItem hands back the page view itself as the key.
        return view == object;
    }
}
