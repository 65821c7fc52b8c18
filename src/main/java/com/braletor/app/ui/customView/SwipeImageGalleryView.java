/*
 * Full-screen gallery page that shows one image and lets the user drag it vertically to leave.
 * bind records the image's resting position, stores the listeners on the presenter and starts
 * loading. onInterceptTouchEvent watches each touch. While the image is not zoomed it moves the
 * image with the finger and reports vertical swipes. On release it either slides the image off
 * screen and then calls the callback, or animates it back to its resting position. The swipe-out
 * animation casts the context to NativeImageSliderActivity, so the view must be hosted there.
 */
package com.braletor.app.ui.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.NativeImageSliderActivity;

import app.binding.AbstractImageViewerBinding;
import app.binding.GalleryBinding;

import app.util.UiUtils;

import swipe.SwipeGestureListener;
import gesture.ImageGestureListener;

import ui.base.BaseFrameView;

public class SwipeImageGalleryView extends BaseFrameView<AbstractImageViewerBinding, ImageLoadPresenter> implements ImageGalleryView {

    /**
     * About 60 dp in pixels. For example, a density of 2 gives 120 px.
     */
    private static final int minSwipeDistance = (int) (60 * InShortsApp.getDensity());

    /**
     * Resting position captured in bind and used as the target when the image springs back.
     */
    private float originX, originY;
    private float downX;
    private float downY;
    /**
     * Set during a move only for an unzoomed, single-finger vertical swipe, and read on release to
     * choose between swiping out and going back.
     */
    private boolean swiping;
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * 1 when the image sits above its resting position, 0 otherwise. It is read on release to pick
     * the exit direction.
     */
    private int swipeDirection;

    /**
     * The origin is read before loading starts, so it holds the image's position from before any
     * drag.
     */
    public void bind(String url, GestureDetector.OnDoubleTapListener doubleTapListener,
                     SwipeGestureListener gestureListener, ImageGestureListener callback) {
        viewModel.callback = callback;
        viewModel.gestureListener = gestureListener;
        viewModel.callback = callback;
        binding.imageView.setOnDoubleTapListener(doubleTapListener);
        originX = binding.imageView.getX(); //get original x and y position
        originY = binding.imageView.getY();
        viewModel.loadWithCallback(url, binding.imageView);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The superclass decides interception, so the tracking below only watches events and moves
        // the image.
        boolean result = super.onInterceptTouchEvent(ev);

        float touchCurrentX = ev.getX();
        float touchCurrentY = ev.getY();

        // Any zoom other than exactly 1 turns off swiping and dragging.
        boolean isImageInZoom = binding.imageView.getCurrentZoom() != 1;
        boolean singleTouchEvent = ev.getPointerCount() == 1;

        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                downX = touchCurrentX;
                downY = touchCurrentY;
                swiping = false;

                // Offset between the image top and the finger's raw y. For example, image y 100
                // and raw y 400 give -300, so when the finger moves to 500 the image is placed at
                // y 200.
                touchOffsetX = binding.imageView.getX() - ev.getRawX();
                touchOffsetY = binding.imageView.getY() - ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float distanceX = touchCurrentX - downX;
                float distanceY = touchCurrentY - downY;

                // Once set, swiping stays true until the next ACTION_DOWN, even if the finger
                // drifts back.
                if(isVerticalSwipe(distanceX, distanceY) && !isImageInZoom && singleTouchEvent)
                    swiping = true;

                if(viewModel.gestureListener != null){

                    // The swipe callback needs only the vertical test and no zoom, not a single
                    // finger.
                    if(isVerticalSwipe(distanceX, distanceY)
                         && !isImageInZoom
                    ){
                        // Dragged above the origin gives direction 1 and below gives 0.
                        swipeDirection = originY > binding.imageView.getY() ? 1 : 0;
                        viewModel.gestureListener.onSwipe(ev, swipeDirection, distanceX, distanceY);
                    }

                    // image follows the finger vertically while not zoomed
                    if(!isImageInZoom) {
                        // Zero duration puts the image at the finger at once, keeping the offset
                        // from ACTION_DOWN.
                        binding.imageView.animate()
                                .y(ev.getRawY() + touchOffsetY)
                                .setDuration(0)
                                .start();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if(swiping){

                    //target y for the swipe-out translation
                    float swipeTo;
                    // Direction 1 exits upward by one screen length and direction 0 exits
                    // downward.
                    boolean goToPrevious = swipeDirection == 1;

                    if(goToPrevious){
                        swipeTo = 0 - InShortsApp.getScreenLongPixels();
                    }else{
                        swipeTo = InShortsApp.getScreenLongPixels();
                    }

                    // Animates from the current y to the off-screen target over 200 with no start
                    // delay, at constant speed.
                    ObjectAnimator animator = UiUtils.translationYAnimator(
                            binding.imageView,
                            binding.imageView.getY(),
                            swipeTo,
                            200, 0,
                            new LinearInterpolator());

                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Hides the host's previous button as soon as the swipe-out starts.
                            GalleryBinding galleryBinding = (GalleryBinding)
                                    ((NativeImageSliderActivity) getContext()).getBinding();

                            galleryBinding.previousButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animator.addListener(null);
                            // The callback runs only after the image has left the screen.
                            viewModel.callback.onAnimateBackEnd();
                        }
                    });

                    animator.start();
                }else{
                    // A release that never became a swipe returns the image to its origin.
                    animateBack(ev);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also springs back.
                animateBack(ev);
                break;
        }

        return result;
    }

    /**
     * The vertical distance must be more than 1.3 times the horizontal one and beyond the minimum.
     * For example, with a 120 px minimum, dx 50 and dy 130 pass, while dx 110 and dy 130 fail
     * because 130 < 143.
     */
    private boolean isVerticalSwipe(float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX) * 1.3
                && Math.abs(distanceY) > minSwipeDistance;
    }

    @Override
    public ImageLoadPresenter createViewModel() {
        return new ImageLoadPresenter(this, getContext());
    }

    /**
     * This relies on bind having supplied a gesture listener, which is told that the touch ended
     * before the 200 spring-back starts.
     */
    private void animateBack(MotionEvent event) {
        viewModel.gestureListener.onTouchEnd(event);
        binding.imageView.animate()
                .x(originX)
                .y(originY)
                .setDuration(200)
                .start();
    }

    @Override
    public void showProgress() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImage() {
        // The indicator is taken out of the layout, not just hidden.
        binding.imageLayout.removeView(binding.loadingIndicator);
        binding.imageView.setVisibility(View.VISIBLE);
        // -1 is MATCH_PARENT for both sides, so the image fills its layout once it is shown.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        binding.imageView.setLayoutParams(params);
    }

    public SwipeImageGalleryView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_image_gallery;
    }
}
