/*
 * Chains property animations over a SocialActionBinding layout, keeping the current step in the
 * single animatorSet field; each step replaces that field and starts the next one from its end or
 * cancel listener. setupViews calls animateIn, whose end starts a repeating cycle: animateIntro,
 * slideInImage, pulseThenSlide, slideOutImage, then reanimateFromStart back to animateIntro. The
 * int state gates back handling: animateIn sets it to 2, and handleBackPressed acts only on 2,
 * resetting it to 11 before it stops the chain and fades the social frame out. Each place that
 * cancels the chain removes listeners first, because a cancel also fires the callbacks that
 * advance it.
 */
package app.galvozo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braletor.app.R;

import app.binding.SocialActionBinding;

import app.model2.Language;

import app.util.UiUtils;

import app.util.Utilities;

import app.callback.Callback;

import ui.base.BaseSimpleFragment;

/**
 * Shows the full-story galvozo. It fades the content in, then loops a scale-and-slide animation on
 * the share and comment icons and the relevancy bar until back is pressed.
 */
public class FullStoryGalvozoFragment extends BaseSimpleFragment<SocialActionBinding, FullStoryViewModel>
    implements FullStoryGalvozoView {

  /**
   * 11, the start value, makes back do nothing but return true; 2 means the screen is up and back
   * fades it out.
   */
  int state = 11;
  AnimatorSet animatorSet;
  AnimatorSet idleAnimatorSet;
  static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1);
  /**
   * Factor 4 computes 1 − (1 − t)^8, so the separator fade is about 99.6% done halfway through its
   * 300 ms.
   */
  static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(4);

  /**
   * Strips the current set's listeners so none of its callbacks can start another step, then fades
   * mSocialFrame from 1 to 0 over 300 ms. End and cancel both reach the activity's onBackPressed,
   * so the screen leaves even if the fade is cut short; that call is skipped when getBaseActivity
   * returns null.
   */
  private void fadeOutAndGoBack() {
    animatorSet.removeAllListeners();
    animatorSet = new AnimatorSet();
    int duration = 300;

    final ObjectAnimator fadeOut =
        ObjectAnimator.ofFloat(binding.mSocialFrame, ImageView.ALPHA, 1f, 0f);
    fadeOut.setDuration(duration);
    fadeOut.setStartDelay(0);
    fadeOut.setInterpolator(linearInterpolator);
    final AnimatorSet animatorSet = this.animatorSet;
    animatorSet.playTogether(fadeOut);
    final AnimatorListenerAdapter animatorListener =
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            if (getBaseActivity() != null) {
              getBaseActivity().onBackPressed();
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {
            onAnimationEnd(animation);
          }
        };
    this.animatorSet.addListener(animatorListener);
    this.animatorSet.start();
  }

  /**
   * Clears entryTrigger and arms exitTrigger, then fades the separator from 0.2 to 0.6 alpha and
   * the comment layout from 0 to 1, both over 300 ms.
   */
  private void animateIn() {
    viewModel.entryTrigger.set(false);
    viewModel.exitTrigger.set(true);
    animatorSet = new AnimatorSet();
    int duration = 300;

    final ObjectAnimator imageAnim =
        ObjectAnimator.ofFloat(binding.mSeparatorView, ImageView.ALPHA, 0.2f, 0.6f);
    imageAnim.setDuration(duration);
    imageAnim.setStartDelay(0);
    imageAnim.setInterpolator(decelerateInterpolator);

    final ObjectAnimator commentsAnim =
        ObjectAnimator.ofFloat(binding.mCommentLayout, ImageView.ALPHA, 0f, 1f);
    commentsAnim.setDuration(duration);
    commentsAnim.setStartDelay(0);
    commentsAnim.setInterpolator(linearInterpolator);

    animatorSet.playTogether(imageAnim, commentsAnim);
    final AnimatorListenerAdapter animatorListener =
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(final Animator animation) {
            state = 2;
            // Leaves the finished set bare, because animateIntro replaces the field without
            // calling resetAnimatorSet.
            animatorSet.removeAllListeners();
            binding.mLikeLayout.setAlpha(0);
            binding.mLikeLayout.setVisibility(View.GONE);
            animateIntro();
          }

          // Cancel counts as end here, so a cancel with this listener attached still starts the
          // loop.
          @Override
          public void onAnimationCancel(final Animator animation) {
            onAnimationEnd(animation);
          }
        };
    animatorSet.addListener(animatorListener);
    // Set before start, so a back press during the 300 ms fade-in is acted on rather than ignored.
    state = 2;
    animatorSet.start();
  }

  private void reanimateFromStart() {
    animatorSet = resetAnimatorSet(animatorSet);
    animateIntro();
  }

  /**
   * Moves the relevancy bar from 0 out to the share layout's width minus its own over 600 ms with
   * ease-in; for example, 360 − 120 gives 240 px. The widths are read on every pass, so a layout
   * change alters the distance.
   */
  private void slideOutImage() {
    animatorSet = resetAnimatorSet(animatorSet);
    final int targetX = binding.mShareLayout.getWidth() - binding.mRelevancyLayout.getWidth();
    final Animator relevancyBarAnim =
        ObjectAnimator.ofFloat(binding.mRelevancyLayout, ImageView.TRANSLATION_X, 0, targetX)
            .setDuration(600);
    relevancyBarAnim.setInterpolator(accelerateInterpolator);
    animatorSet.play(relevancyBarAnim);
    addEndCallback(animatorSet, () -> reanimateFromStart());
    animatorSet.start();
  }

  /**
   * Over 200 ms the share icon grows back from 0.85 to full size while the comment icon shrinks
   * from 0.85 to 0, undoing animateIntro's scaling.
   */
  private void pulseThenSlide() {
    animatorSet = resetAnimatorSet(animatorSet);
    ObjectAnimator animX1 =
        UiUtils.scaleXAnimator(binding.mShareIcon, 0.85f, 1f, 200, 0, linearInterpolator);
    ObjectAnimator animY1 =
        UiUtils.scaleYAnimator(binding.mShareIcon, 0.85f, 1f, 200, 0, linearInterpolator);
    ObjectAnimator animX2 =
        UiUtils.scaleXAnimator(binding.mCommentIcon, 0.85f, 0f, 200, 0, linearInterpolator);
    ObjectAnimator animY2 =
        UiUtils.scaleYAnimator(binding.mCommentIcon, 0.85f, 0f, 200, 0, linearInterpolator);
    animatorSet.playTogether(animX1, animY1, animX2, animY2);
    addEndCallback(animatorSet, () -> slideOutImage());
    animatorSet.start();
  }

  /**
   * Starts the bar at the same offset slideOutImage ends on and brings it to 0 at constant speed
   * over 1200 ms, twice as long as the slide-out. Equal widths, including both 0 before layout,
   * give startX 0 and no movement.
   */
  private void slideInImage() {
    animatorSet = resetAnimatorSet(animatorSet);
    final int startX = binding.mShareLayout.getWidth() - binding.mRelevancyLayout.getWidth();

    final Animator relevancyBarAnim =
        ObjectAnimator.ofFloat(binding.mRelevancyLayout, ImageView.TRANSLATION_X, startX, 0)
            .setDuration(1200);
    relevancyBarAnim.setInterpolator(linearInterpolator);
    animatorSet.play(relevancyBarAnim);

    addEndCallback(animatorSet, () -> pulseThenSlide());
    animatorSet.start();
  }

  /**
   * Parks the bar at the offset slideInImage starts from, so it does not sit at 0 before the first
   * slide.
   */
  private void resetImageTranslation() {
    final int xTranslation = binding.mShareLayout.getWidth() - binding.mRelevancyLayout.getWidth();
    binding.mRelevancyLayout.setTranslationX(xTranslation);
  }

  /**
   * The comment layout gets ALIGN_PARENT_RIGHT only when its params are RelativeLayout params; any
   * other kind is left unchanged. animateIn starts before the labels are filled.
   */
  private void setupViews() {
    binding.mSeparatorBinding.progressBar.setVisibility(View.GONE);

    binding.mLikeLayout.setVisibility(View.GONE);
    ViewGroup.LayoutParams layoutParams = binding.mCommentLayout.getLayoutParams();
    if (layoutParams instanceof RelativeLayout.LayoutParams) {
      ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      binding.mCommentLayout.setLayoutParams(layoutParams);
    }

    binding.mLikeIcon.setRotation(180);

    Language tenant = viewModel.settings.getTenant();

    animatorSet = new AnimatorSet();
    animateIn();

    binding.mBookmarkLabel.setText(
        Utilities.getTenantString(getContext(), tenant, R.string.galvozo_full_story_title));
    binding.mShareLabel.setText(
        Utilities.getTenantString(getContext(), tenant, R.string.galvozo_full_story_message));

    // Runs after layout, when the widths are known
    binding.mRelevancyLayout.post(
        () -> {
          FullStoryGalvozoFragment.this.resetImageTranslation();
        });
  }

  /**
   * Scales the share icon from 1 to 0.85 while the comment icon grows from 0 to 0.85 over 400 ms,
   * then hands off to slideInImage. It replaces the field without resetting it, so it relies on
   * its callers, animateIn's listener and reanimateFromStart, to have stripped the old set's
   * listeners.
   */
  void animateIntro() {
    animatorSet = new AnimatorSet();
    ObjectAnimator animX1 =
        UiUtils.scaleXAnimator(binding.mShareIcon, 1f, 0.85f, 400, 0, linearInterpolator);
    ObjectAnimator animY1 =
        UiUtils.scaleYAnimator(binding.mShareIcon, 1f, 0.85f, 400, 0, linearInterpolator);
    ObjectAnimator animX2 =
        UiUtils.scaleXAnimator(binding.mCommentIcon, 0f, 0.85f, 400, 0, linearInterpolator);
    ObjectAnimator animY2 =
        UiUtils.scaleYAnimator(binding.mCommentIcon, 0f, 0.85f, 400, 0, linearInterpolator);
    animatorSet.playTogether(animX1, animY1, animX2, animY2);
    addEndCallback(animatorSet, () -> slideInImage());
    animatorSet.start();
  }

  /**
   * Cancel runs the same callback as end, which is why every cancel of a chained set follows
   * removeAllListeners.
   */
  void addEndCallback(final AnimatorSet set, final Callback callback) {
    set.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animator) {
            callback.call();
          }

          @Override
          public void onAnimationCancel(Animator animator) {
            callback.call();
          }
        });
  }

  /**
   * Listeners go before cancel; in the other order the cancel would run the end callback and start
   * another step. Callers store the returned empty set in animatorSet.
   */
  AnimatorSet resetAnimatorSet(AnimatorSet set) {
    set.removeAllListeners();
    set.cancel();
    return new AnimatorSet();
  }

  @Override
  public boolean handleBackPressed() {
    // Only state 2 acts, and it drops to 11 at once, so further presses during the fade-out do not
    // restart it. True is returned in every state.
    if (state == 2) {
      state = 11;
      if (animatorSet != null && animatorSet.isRunning()) {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
      }
      fadeOutAndGoBack();
    }
    return true;
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setupViews();
    return binding.getRoot();
  }

  @Override
  public void playEntryAnimation() {
    if (state == 11) {
      if (idleAnimatorSet != null && idleAnimatorSet.isRunning()) {
        idleAnimatorSet.end();
      }

      animateIn();
    } else if (state == 1) {
      animateIn();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_full_story_galvozo;
  }

  @Override
  public FullStoryViewModel createViewModel() {
    return new FullStoryViewModel(this, getContext(), getBaseActivity());
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    if (animatorSet != null) {
      animatorSet.removeAllListeners();
      animatorSet.cancel();
    }
    super.onDestroyView();
  }

  public static class Creator {

    /**
     * Creates the view model up front when the base class has not, so the returned fragment
     * already has one.
     */
    public FullStoryGalvozoFragment create() {
      FullStoryGalvozoFragment fragment = new FullStoryGalvozoFragment();
      if (fragment.viewModel == null) {
        fragment.viewModel = fragment.createViewModel();
      }
      return fragment;
    }
  }
}
