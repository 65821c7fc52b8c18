/*
 * PagerAdapter that shows one RelevancyTagAdapter view per RelevancyTag. Each page's view is
 * created, bound to its item and position, and added to the container. The view itself is returned
 * as the page key, so isViewFromObject is a plain identity check and destroyItem can cast the key
 * back to a View.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.RelevancyTag;
import app.galvozo.RelevancyTagAdapter;

public class ImagePagerAdapter extends PagerAdapter {

    public List<RelevancyTag> items = new ArrayList<>();
    private Context context;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelevancyTagAdapter pinchToZoomView = new RelevancyTagAdapter(context);
        pinchToZoomView.bind(items.get(position), position);
        container.addView(pinchToZoomView);
        return pinchToZoomView;
    }

    /**
     * A null list is tolerated by getCount, which then reports zero pages.
     */
    public void setItems(List<RelevancyTag> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
