/*
 * Shows an overlay that dims the screen, leaves a clear circle over a target rectangle, and places
 * three localized text lines just above that rectangle. The Builder stores the rectangle under the
 * BOUNDS argument key, onCreate reads it back into bounds, and onCreateView runs the base
 * inflation before calling setupGalvozoViews, which needs both bounds and binding. The view model
 * is a QuickArticlePresenter, and its preferences supply the tenant language for the texts.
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

import app.binding.ContainerBinding;
import app.model2.Language;
import app.util.Utilities;
import ui.base.BaseSimpleFragment;

public class QuickArticleGalvozoFragment extends BaseSimpleFragment<ContainerBinding, QuickArticlePresenter> implements QuickArticleGalvozoView {
    /**
     * Target rectangle taken from the BOUNDS argument and compared against display pixel sizes; it
     * stays null if the fragment was created without arguments.
     */
    private Rect bounds;

    public static class Builder {
        private Rect mBounds;

        /**
         * Puts the rectangle into the fragment arguments, which are restored when the fragment is
         * re-created. It also creates the view model at once when the fragment has none yet.
         */
        public QuickArticleGalvozoFragment build() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BOUNDS", mBounds);

            QuickArticleGalvozoFragment fragment = new QuickArticleGalvozoFragment();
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
        // Each text line is set through Utilities with the tenant language read from the
        // presenter's preferences.
        Language tenant = viewModel.article.getTenant();
        Utilities.setLocalizedText(getContext(), tenant, binding.mItem.source, R.string.galvozo_quick_articles_header);
        Utilities.setLocalizedText(getContext(), tenant, binding.mItem.title, R.string.galvozo_quick_articles_body);
        Utilities.setLocalizedText(getContext(), tenant, binding.mItem.subtitle, R.string.galvozo_quick_articles_footer);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int padding = Utilities.dimensionToPixels(6.0f, displayMetrics);
        // Distance from the screen bottom up to the target's top, plus padding. Example: if
        // heightPixels is 2000, bounds.top is 1500 and dimensionToPixels returns 18, the margin is
        // 2000 - 1500 + 18 = 518, so the text block ends 18 pixels above the target.
        int marginFromBottom = displayMetrics.heightPixels - bounds.top + padding;
        Utilities.setBottomMargin(binding.mItem.getRoot(), marginFromBottom);

        int yOffset = Utilities.dimensionToPixels(16, displayMetrics);
        // Shifts a copy of bounds, so bounds itself stays where it was. With a 48-pixel offset, a
        // rect whose top is 1500 moves to a top of 1452.
        Rect spotlightArea = new Rect(this.bounds);
        spotlightArea.offset(0, -yOffset);
        showSpotlight(binding.getRoot(), spotlightArea);
    }

    // Dims the whole screen and cuts a clear circle around the given area.
    public void showSpotlight(View view, Rect rect) {
        // The bitmap matches the full display size, so the circle lands on rect's coordinates only
        // when the overlay view spans the screen.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xCC000000);

        Paint paint = new Paint();
        // CLEAR mode makes the circle's pixels fully transparent instead of painting over the dark
        // fill, and this is what opens the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        // The radius is 60% of the rect height, so a 100-pixel-tall target gets a circle 120
        // pixels across, centered on it and slightly taller than the target.
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.height() * 0.6f, paint);

        // Each call allocates a new full-screen bitmap and sets it as the view's background.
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
        return R.layout.quick_article_galvozo_layout;
    }

    @Override
    public QuickArticlePresenter createViewModel() {
        // Passes this fragment as the view, so the presenter reaches the host activity through
        // getActivity().
        return new QuickArticlePresenter(this, getContext(), getActivity());
    }
}
