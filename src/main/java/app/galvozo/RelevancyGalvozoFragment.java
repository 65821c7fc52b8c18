/*
 * Shows an overlay that dims the screen, leaves a clear circle over a target rectangle, and places
 * localized header, body and footer texts above it, horizontally anchored near the target's
 * center. The Builder stores the rectangle under the BOUNDS argument key, onCreate reads it into
 * bounds, and onCreateView runs the base inflation before setupGalvozoViews, which needs both
 * bounds and binding. The view model is a RelevancyPresenter, whose preferences supply the tenant
 * language.
 */
package app.galvozo;

import androidx.core.view.ViewCompat;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.R;

import app.binding.AbstractRelevancyBinding;
import app.model2.Language;
import app.util.Utilities;
import ui.base.BaseSimpleFragment;

public class RelevancyGalvozoFragment extends BaseSimpleFragment<AbstractRelevancyBinding, RelevancyPresenter> implements RelevancyGalvozoView {
    /**
     * Target rectangle taken from the BOUNDS argument and measured in display pixels; it stays
     * null if the fragment was created without arguments.
     */
    private Rect bounds;

    public static class Builder {
        private Rect mBounds;

        /**
         * Puts the rectangle into the fragment arguments so it comes back after re-creation, and
         * creates the view model at once if none exists.
         */
        public RelevancyGalvozoFragment build() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BOUNDS", mBounds);

            RelevancyGalvozoFragment fragment = new RelevancyGalvozoFragment();
            fragment.setArguments(bundle);
            if (fragment.viewModel == null) {
                fragment.viewModel = fragment.createViewModel();
            }

            return fragment;
        }

        public Builder setBounds(Rect bounds) {
            this.mBounds = bounds;
            return this;
        }
    }

    /**
     * Needs onCreate to have set bounds and the base onCreateView to have set binding; a null
     * bounds fails at its first use.
     */
    private void setupGalvozoViews() {
        Language tenant = viewModel.article.getTenant();
        Utilities.setLocalizedText(getContext(), tenant, binding.relevancyGalvozo.headerText, R.string.galvozo_relevancy_header);
        Utilities.setLocalizedText(getContext(), tenant, binding.relevancyGalvozo.bodyText, R.string.galvozo_relevancy_body);
        Utilities.setLocalizedText(getContext(), tenant, binding.relevancyGalvozo.footerText, R.string.galvozo_relevancy_footer);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: if heightPixels is 2000, bounds.top is 1500 and dimensionToPixels returns 30,
        // the bottom margin is 530, which puts the text block 30 pixels above the target.
        int marginFromBottom = displayMetrics.heightPixels - bounds.top + Utilities.dimensionToPixels(10.0f, displayMetrics);
        Utilities.setBottomMargin(binding.relevancyGalvozo.getRoot(), marginFromBottom);
        // Starts the text block a fixed distance left of the target's horizontal center. For
        // example, a centerX of 540 with a 60-pixel offset gives a left margin of 480.
        int leftMargin = bounds.centerX() - Utilities.dimensionToPixels(20.0f, displayMetrics);
        Utilities.setLeftMargin(binding.relevancyGalvozo.getRoot(), leftMargin);
        // The spotlight here uses the unshifted target, unlike the quick-article overlay, which
        // moves its circle upward.
        Rect region = new Rect(this.bounds);
        showSpotlight(binding.getRoot(), region);
    }

    // Dims the whole screen and cuts a clear circle around the given area.
    public void showSpotlight(View view, Rect rect) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The bitmap is full display size, so the overlay view has to span the screen for the
        // circle to line up with rect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xCC000000);

        Paint paint = new Paint();
        // CLEAR mode makes the circle's pixels fully transparent over the dark fill, and this is
        // what opens the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        // A radius of 0.6 times the rect height gives a 48-pixel-tall target a circle about 57.6
        // pixels in radius, around its exact center.
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.height() * 0.6f, paint);

        ViewCompat.setBackground(view, new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read here so that bounds is ready before onCreateView calls setupGalvozoViews.
            bounds = arguments.getParcelable("BOUNDS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupGalvozoViews reads binding, so it runs only after the base onCreateView call.
        super.onCreateView(inflater, container, savedInstanceState);
        setupGalvozoViews();
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.relevancy_galvozo_layout;
    }

    @Override
    public RelevancyPresenter createViewModel() {
        // Passes this fragment as the view, so the presenter reaches the host activity through
        // getActivity().
        return new RelevancyPresenter(this, getContext(), getActivity());
    }
}
