/*
 * The overlay is built by GalvozoBuilder, which packs the hole rectangle and hint type into
 * fragment arguments. onCreateView unpacks them into the bounds field and the presenter's type. It
 * then paints the dimmed background with its hole, starts the hint animation, places the bubble
 * for that type and asks the host HomeActivity to navigate home. After that, GalvozoPresenter
 * drives the overlay through isTouchInside, navigateHome and dismiss. The static shown flag is
 * true from view creation until onDestroy.
 */
package app.galvozo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.HomeActivity;

import ui.base.BaseSimpleFragment;
import app.binding.GalvozoBubbleBinding;
import app.model2.Language;
import app.model2.GalvozoType;
import app.util.Utilities;

/**
 * Full-screen hint overlay. It dims the whole screen except a rounded hole over bounds, then
 * places a bubble for the given GalvozoType. Touches inside the hole count as using the hinted
 * control.
 */
public class GalvozoFragment extends BaseSimpleFragment<GalvozoBubbleBinding, GalvozoPresenter> implements GalvozoView {
    /**
     * Drawing the hole and hit-testing in isTouchInside both use this one rectangle, so the
     * visible hole and the touchable area always match.
     */
    private Rect bounds;

    /**
     * Draws on a bitmap the size of the display, not the size of the view. BitmapDrawable
     * stretches that bitmap to the view's bounds, so the hole lands exactly on rect only when the
     * view covers the full display from its top-left corner.
     */
    public void cutOutView(View viewView, Rect rect) {
        //initialize mutable bitmap
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The dim colour fills the whole source bitmap. The hole is then punched out of a copy of
        // it.
        mutableBitmap.eraseColor(Color.parseColor("#CC000000"));

        //a bitmap to cut from original bitmap
        //make same size to original bitmap
        Bitmap cutOutLayerBitmap = Bitmap.createBitmap(mutableBitmap.getWidth(),
                mutableBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // The 3dp corner radius is converted to pixels and truncated to a whole number. At a
        // density of 2.75 that gives 8.25, which becomes 8.
        float radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        //initialize Paint instance for cutOutLayerBitmap
        Paint cutOutPaint = new Paint();
        // CLEAR writes fully transparent pixels whatever the paint colour is, so the round rect
        // erases the dim layer instead of drawing over it.
        cutOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Anti-aliasing gives the rounded corners soft edges rather than stepped ones.
        cutOutPaint.setAntiAlias(true);

        //initialize Canvas instance with cutOutLayerBitmap
        Canvas cutOutCanvas = new Canvas(cutOutLayerBitmap);
        //draw Bitmap on Canvas of cutOutLayerBitmap
        cutOutCanvas.drawBitmap(mutableBitmap, 0, 0, null);
        //draw area to cut, the area is cleared and becomes transparent
        //left, top, right and bottom define area position on Canvas of cutOutLayerBitmap
        cutOutCanvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, cutOutPaint);

        BitmapDrawable bd = new BitmapDrawable(getResources(), cutOutLayerBitmap);
        viewView.setBackground(bd);
    }

    /**
     * Static, so it is shared by every instance. It is set in onCreateView and cleared in
     * onDestroy.
     */
    public static boolean shown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        // Arguments must come from GalvozoBuilder. Without them, args is null and this throws. A
        // missing bounds makes cutOutView and isTouchInside throw.
        bounds = args.getParcelable(GalvozoBuilder.PARAM_BOUNDS);
        // The type travels as an ordinal, so reordering GalvozoType changes which hint an existing
        // argument bundle restores.
        viewModel.type = GalvozoType.values()[args.getInt(GalvozoBuilder.PARAM_GALVOZO)];
        // The animation starts before the bubble's layout params are set. The bounce reads the
        // bubble's measured height only when the fade ends, and by then layout has happened.
        animateHint();
        shown = true;
        View galvozoLayout = binding.getRoot();
        cutOutView(galvozoLayout, bounds);

        FrameLayout.LayoutParams bubbleLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This Language is passed to every setLocalizedText call below, so the label and hint text
        // follow the tenant language.
        Language language = viewModel.preferences.getTenant();

        // Both views are made visible first. The GOTO_TOP case then hides the label again.
        binding.didYouKnowLabel.setVisibility(View.VISIBLE);
        binding.bubble.setVisibility(View.VISIBLE);
        Utilities.setLocalizedText(getHostActivity(), language, binding.didYouKnowLabel, R.string.do_you_know);

        switch (viewModel.type) {
            case GOTO_TOP_GALVOZO:
                // Pins the bubble to the top-right corner, 10dp from the right and 48dp from the
                // top, with the right-hand arrow shown.
                bubbleLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                arrowLayoutParams.gravity = Gravity.BOTTOM;
                binding.didYouKnowLabel.setVisibility(View.INVISIBLE);
                binding.arrowLeft.setVisibility(View.GONE);
                binding.arrowRight.setVisibility(View.VISIBLE);
                Utilities.setLocalizedText(getHostActivity(), language, binding.galvozoText, R.string.galvozo_go_to_top_message);
                bubbleLayoutParams.rightMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,10f, getResources().getDisplayMetrics());
                bubbleLayoutParams.topMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,48, getResources().getDisplayMetrics());

                break;
            case BOOKMARK_GALVOZO:
                Utilities.setLocalizedText(getHostActivity(), language, binding.galvozoText, R.string.galvozo_bookmarks_message);
                bubbleLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                bubbleLayoutParams.leftMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,20, getResources().getDisplayMetrics());
                // COMPLEX_UNIT_PX returns the value unchanged, so this is getScreenLongPixels() −
                // bounds.top + 5 in raw pixels. With 2000 and 1700 that gives 305 px, which puts
                // the bubble's bottom 5 px above the hole's top when both measure from the same
                // screen edge.
                bubbleLayoutParams.bottomMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PX,InShortsApp.getScreenLongPixels()-bounds.top + 5, getResources().getDisplayMetrics());
                break;
            case FULLSTORY_GALVOZO:
                Utilities.setLocalizedText(getHostActivity(), language, binding.galvozoText, R.string.galvozo_full_story_message);
                bubbleLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // The left margin is a quarter of getScreenShortDp() in dp. For 360 that is 90dp,
                // which is 270 px at density 3.
                bubbleLayoutParams.leftMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,(InShortsApp.getScreenShortDp()/4.0f), getResources().getDisplayMetrics());
                bubbleLayoutParams.bottomMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,48, getResources().getDisplayMetrics());
                break;
            case VIDEO_GALVOZO:
                Utilities.setLocalizedText(getHostActivity(), language, binding.galvozoText, R.string.galvozo_video_message);
                bubbleLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                bubbleLayoutParams.leftMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,(InShortsApp.getScreenShortDp()/4.0f), getResources().getDisplayMetrics());
                bubbleLayoutParams.bottomMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,48, getResources().getDisplayMetrics());
                break;
        }

        // Any type not handled in the switch keeps WRAP_CONTENT with default gravity and no
        // margins.
        binding.bubble.setLayoutParams(bubbleLayoutParams);
        // Navigates home as soon as the view is created, before the user touches anything.
        navigateHome();

        return binding.getRoot();
    }


    /**
     * Fades the hint text in over the default animator duration. When the fade ends, the bubble
     * bounces up by 5% of its measured height and back again, over 800ms. That bounce runs once
     * and then repeats five more times, six runs in all. For a 200px bubble each bounce rises
     * 10px.
     */
    private void animateHint() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.galvozoText, "alpha", 0, 1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                float distanceToTraverse = binding.bubble.getMeasuredHeight();
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bubble, "translationY", 0, -(distanceToTraverse * 0.05f), 0);
                animator.setInterpolator(new BounceInterpolator());
                animator.setDuration(800);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(5);
                animator.start();
            }
        });
        animator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.galvozo_new;
    }

    @Override
    public GalvozoPresenter createViewModel() {
        return new GalvozoPresenter(this, getContext(), getHostActivity());
    }

    /**
     * The host must be a HomeActivity, otherwise this cast throws ClassCastException.
     */
    public void navigateHome() {
        HomeActivity activity = (HomeActivity) getHostActivity();
        activity.navigateHome();
    }

    @Override
    public void dismiss() {
        // popBackStackImmediate synchronously pops the newest back-stack entry. The overlay is
        // removed only if it was added as that entry.
        FragmentManager manager = getFragmentManager();
        manager.popBackStackImmediate();
    }

    @Override
    public boolean isTouchInside(float x, float y) {
        // All four edges are inclusive, so a touch exactly on a border counts as inside.
        return x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom;
    }

    @Override
    public void onPause() {
        // This runs on every pause of a GOTO_TOP overlay, not only when it is dismissed, so the
        // home presenter hears about it whenever the overlay stops being active.
        if (GalvozoType.GOTO_TOP_GALVOZO.equals(viewModel.type))
            ((HomeActivity) getHostActivity()).getHomePresenter().onGoToTopGalvozoHidden();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Clears the flag only when the fragment itself is destroyed, not when just its view goes
        // away.
        shown = false;
        super.onDestroy();
    }

    /**
     * setType must be called before build, or type.ordinal() throws NullPointerException. A
     * missing setBounds is stored as null and fails later, when the fragment creates its view.
     */
    public static class GalvozoBuilder {
        public final static String PARAM_BOUNDS = "PARAM_BOUNDS";
        public final static String PARAM_GALVOZO = "PARAM_GALVOZO";
        private Rect bounds;
        private GalvozoType type;


        public GalvozoFragment build() {
            GalvozoFragment galvozoFragment = new GalvozoFragment();
            Bundle args = new Bundle();
            args.putParcelable(PARAM_BOUNDS, bounds);
            // The type is stored as its ordinal. onCreateView turns it back into a type with
            // values()[...].
            args.putInt(PARAM_GALVOZO, type.ordinal());
            galvozoFragment.setArguments(args);
            return galvozoFragment;
        }

        public GalvozoBuilder setBounds(Rect bounds) {
            this.bounds = bounds;
            return this;
        }

        public GalvozoBuilder setType(GalvozoType type) {
            this.type = type;
            return this;
        }
    }
}
