/*
 * Onboarding card whose only behaviour is a looping shimmer over its layout plus two localized
 * texts set by bindText.
 */
package app.cards;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.ShimmerCardBinding;
import app.model2.Language;
import app.util.Utilities;
import feed.FeedItem;

public class LessIsMoreOnboardingCard extends BaseCard<ShimmerCardBinding> {
    @Override
    protected ShimmerCardBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super.inflateBinding(inflater, parent, attachToParent);
        // The shimmer sweeps at 270 degrees clockwise with a linear mask. It restarts straight
        // after each 1000 ms pass and repeats without end, starting as soon as the binding is
        // inflated rather than waiting for bindData or focus.
        binding.shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_270);
        binding.shimmerLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
        binding.shimmerLayout.setRepeatCount(ValueAnimator.INFINITE);
        binding.shimmerLayout.setRepeatDelay(0);
        binding.shimmerLayout.setDuration(1000);
        binding.shimmerLayout.setRepeatMode(ValueAnimator.RESTART);
        binding.shimmerLayout.startShimmerAnimation();
        return binding;
    }

    @Override
    public void bindData() {

    }

    @Override
    public void bindText(Language language) {
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().titleText, R.string.onboarding_less_is_more_title);
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().swipeUpText, R.string.swipe_up);
    }

    public LessIsMoreOnboardingCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(feedItem, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.onboarding_less_is_more;
    }


}
