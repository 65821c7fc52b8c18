/*
 * Onboarding card that lets the user pick a feed language. showCard applies a new choice to the
 * district list, the tenant preference, the home activity and the handler, and pulses likeView as
 * feedback. bindText writes the localized strings and records that the onboarding language was
 * selected.
 */
package app.cards;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.activities.HomeActivity;

import app.binding.ArticleDetailBinding;
import app.model2.Language;
import app.util.Utilities;
import feed.FeedItem;

public class LanguageOnboardingCard extends BaseCard<ArticleDetailBinding> {
    private AnimatorSet animatorSet = null;

    public LanguageOnboardingCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(feedItem, activity);
    }

    @Override
    public void bindData() {
    }

    public void animateScale() {
        // Ending a still-running set jumps it to its end values, so a quick second pick restarts
        // from scale 1 rather than from mid-pulse.
        if (animatorSet != null) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        // Both axes go from 1 to 1.2 and back over 200 ms.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(getBinding().likeView, "scaleX", 1f, 1.2f, 1f).setDuration(200);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(getBinding().likeView, "scaleY", 1f, 1.2f, 1f).setDuration(200);
        animatorSet.playTogether(o1, o2);
        animatorSet.start();
    }

    @Override
    public void showCard(Language l) {
        Language old = viewModel.preferences.getLanguage();
        // Picking the stored language again does nothing. The old value is kept to pass to
        // onLanguageChanged, and the activity must be a HomeActivity or the cast throws.
        if (l != old) {
            viewModel.districtList.set(l);
            viewModel.preferences.setTenant(l);
            animateScale();
            ((HomeActivity)viewModel.activity).onLanguageChanged(old);
            viewModel.handler.onLanguageSelected(l);
        }
    }

    @Override
    public void bindText(Language language) {
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().likeView, R.string.swipe_up);
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().categoryView, R.string.onboarding_language_line1);
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().shareView, R.string.onboarding_language_line2);
        viewModel.districtList.set(language);
        viewModel.preferences.setOnboardingLanguageSelected(true);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.onboarding_language;
    }
}
