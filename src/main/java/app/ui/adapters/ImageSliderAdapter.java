package app.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.NativeImageSliderActivity;
import com.braletor.app.ui.customView.SwipeImageGalleryView;

import java.util.ArrayList;
import java.util.List;

import gesture.ImageGestureListener;
import swipe.SwipeGestureListener;
import app.util.Utilities;

/**
 * PagerAdapter for a full-screen image gallery. Each page is a SwipeImageGalleryView bound to one
 * URL. The gesture listeners are created once and shared by every page. Taps toggle the activity's
 * overlay. Vertical swipes fade it in proportion to drag distance. Lifting the finger restores
 * full opacity. setPrimaryItem updates the "n/total" counter and reports a current index to the
 * activity's view model.
 */
public class ImageSliderAdapter extends PagerAdapter {

    private TextView counter;
    private TextView caption;
    private Context context;
    private NativeImageSliderActivity activity;
    private List<String> urls = new ArrayList<>();
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private SwipeGestureListener gestureListener;
    private float screenWidth;
    private float leftThreshold;
    private float rightThreshold;
    private SparseArray<String> pageTexts;
    private ImageGestureListener touchController;

    public ImageSliderAdapter(Context context, NativeImageSliderActivity activity, TextView counter, TextView caption) {
        this.context = context;
        this.activity = activity;
        this.counter = counter;
        this.caption = caption;
        screenWidth = InShortsApp.getScreenLongPixels();
        // Both thresholds derive from screenWidth. With screenWidth 1000, the left threshold is
        // 1000/2*0.5 = 250 and the right is 1000/2*1.5 = 750.
        leftThreshold = (float) (screenWidth / 2 * 0.5);
        rightThreshold = (float) (screenWidth / 2 * 1.5);
        pageTexts = new SparseArray<>();
        touchController = activity.getViewModel().getImageGestureListener();
        initListeners();
    }

    private void initListeners() {
        doubleTapListener = new GestureDetector.OnDoubleTapListener() {
            // A single tap toggles the overlay and forces it fully opaque, cancelling any fade
            // left by a swipe.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                activity.toggleOverlay();
                activity.setOverlayAlpha(1f);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                activity.toggleOverlay();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        };
        // Direction 1 measures against the right threshold and direction 0 against the left. Any
        // other direction leaves alpha at 0.
        gestureListener = new SwipeGestureListener() {

            @Override
            public void onSwipe(MotionEvent moveEvent, int direction, float xDistance, float yDistance) {
                activity.animateOverlay(0f);
                float alpha = 0f;
                yDistance = Math.abs(yDistance);
                if (direction == 1) {
                    alpha = 1f - (yDistance / rightThreshold);
                } else if (direction == 0) {
                    alpha = 1f - (yDistance / leftThreshold);
                }
                // Positive results are halved and negative ones doubled. With screenWidth 1000 and
                // a 300px drag, direction 1 gives 1-300/750 = 0.6, which becomes 0.3. Direction 0
                // gives 1-300/250 = -0.2, which becomes -0.4.
                alpha = alpha > 0 ? alpha / 2 : alpha * 2;
                activity.setOverlayAlpha(alpha);
            }

            // Ending the touch resets alpha, so a faded overlay never stays faded after the
            // gesture.
            @Override
            public void onTouchEnd(MotionEvent upEvent) {
                activity.setOverlayAlpha(1f);
            }
        };
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SwipeImageGalleryView gestureView = new SwipeImageGalleryView(context);
        gestureView.getViewModel().setDismissListener(this::onTap);
        String url = "";
        // An out-of-range position binds an empty URL instead of throwing.
        if (position >= 0 && position < urls.size()) {
            url = urls.get(position);
        }
        gestureView.bind(url, doubleTapListener, gestureListener, touchController);
        container.addView(gestureView);
        return gestureView;
    }

    /**
     * The counter is 1-based: position 0 of 5 shows "1/5".
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        counter.setText((position + 1) + "/" + urls.size());
        activity.setOverlayAlpha(1f);
        String text = "";
        if (position >= 0 && position < urls.size()) {
            text = urls.get(position);
        }
        // The reported index is the number of distinct positions recorded so far minus one, not
        // the position itself. Pages 0, 1 and then 0 again report 0, 1 and 1.
        pageTexts.put(position, text);
        activity.getViewModel().setCurrentIndex(pageTexts.size() - 1);
    }

    /**
     * A null or empty list keeps the current URLs but still notifies the pager.
     */
    public void setUrls(List<String> urls) {
        if (this.urls == null) {
            this.urls = new ArrayList<>();
        }

        if (!Utilities.isNullOrEmpty(urls)) {
            this.urls.clear();
            this.urls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    private void onTap() {
        activity.toggleOverlay();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
