/*
 * Plays a search intro over a GalvozoSearchBaseBinding layout by chaining animation steps through
 * the animatorSet field, each started from the previous step's end or cancel callback.
 * onCreateView starts animateIn, whose end hides layoutA and begins a cycle of animateShrink,
 * slideAcross, pulseThenSlideBack and slideBackToStart. That cycle repeats until back or
 * destruction of the view stops it. viewModel.state becomes 2 once animateIn starts and 11 when
 * back begins the fade-out, and back acts only on 2. Destroying the view also tells the hosting
 * HomeActivity.
 */
package app.galvozo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;

import app.binding.GalvozoSearchBaseBinding;

import app.model2.Language;

import app.util.UiUtils;

import app.util.Utilities;

import app.callback.Callback;

import ui.base.BaseSimpleFragment;

/**
 * Search intro galvozo. Unlike the full-story screen, its state lives in the view model.
 */
public class SearchIntroGalvozoFragment
    extends BaseSimpleFragment<GalvozoSearchBaseBinding, SearchIntroViewModel>
    implements SearchIntroGalvozoView {

  private static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  private static final AccelerateInterpolator accelerateInterpolator =
      new AccelerateInterpolator(1);
  private static final DecelerateInterpolator decelerateInterpolator =
      new DecelerateInterpolator(4);
  /**
   * The current step; each place that cancels it strips listeners first, because addEndCallback
   * treats a cancel as an end.
   */
  AnimatorSet animatorSet;
  private String categoryName;

  @Override
  public void handleBackPressed() {
    // state drops to 11 before the fade starts, so further presses do nothing until animateIn runs
    // again.
    if (viewModel.state == 2) {
      viewModel.state = 11;
      if (animatorSet != null && animatorSet.isRunning()) {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
      }

      fadeOutAndGoBack();
    }
  }

  @Override
  public void playEntryAnimation() {
    if (viewModel.state == 11) {

      animateIn();
    } else if (viewModel.state == 1) {
      // hide overlay and Invoke animation
      hideOverlay();
      animateIn();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    animatorSet = new AnimatorSet();
    // The entry fade starts before the arguments, toolbar and texts below are set.
    animateIn();

    // Without arguments categoryName stays null and the menu button keeps its layout text.
    if (getArguments() != null) {
      categoryName = getArguments().getString("ARG_CATEGORY_NAME");
    }

    binding.toolbarBinding.progressBar.setVisibility(View.GONE);

    Language tenant = viewModel.settings.getTenant();

    if (categoryName != null) {
      binding.toolbarBinding.menuButton.setText(categoryName);
    }

    applyToolbarTheme();

    binding.headerTextA.setText(
        Utilities.getTenantString(
            getContext(), tenant, R.string.search_intro_galvozo_header_a));
    binding.bodyTextA.setText(
        Utilities.getTenantString(getContext(), tenant, R.string.search_intro_galvozo_body_a));
    binding.headerTextB.setText(
        Utilities.getTenantString(getContext(), tenant, R.string.search_intro_galvozo_header_b));
    binding.bodyTextB.setText(
        Utilities.getTenantString(getContext(), tenant, R.string.search_intro_galvozo_body_b));

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Cancelling with listeners attached would run the next step against a view being destroyed,
    // so the listeners are removed first.
    if (animatorSet != null) {
      animatorSet.removeAllListeners();
      animatorSet.cancel();
    }
    super.onDestroyView();

    // The host must be a HomeActivity; any other base activity makes this cast throw.
    if (getBaseActivity() != null) {
      ((HomeActivity) getBaseActivity()).onGalvozoClosed();
    }
  }

  /**
   * Fades the whole root from 1 to 0 over 300 ms after stripping the old set's listeners. End and
   * cancel both call the activity's onBackPressed, which is skipped when getBaseActivity returns
   * null.
   */
  void fadeOutAndGoBack() {
    animatorSet.removeAllListeners();
    animatorSet = new AnimatorSet();
    int duration = 300;

    final ObjectAnimator fadeOut =
        ObjectAnimator.ofFloat(binding.getRoot(), ImageView.ALPHA, 1f, 0f);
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
   * Clears entryTrigger and arms exitTrigger, then fades backgroundView from 0.2 to 0.6 and
   * layoutB from 0 to 1 over 300 ms. The decelerate factor of 4 computes 1 − (1 − t)^8, so the
   * background is about 99.6% done at 150 ms.
   */
  void animateIn() {
    viewModel.entryTrigger.set(false);
    viewModel.exitTrigger.set(true);
    animatorSet = new AnimatorSet();
    int duration = 300;

    final ObjectAnimator backgroundAnim =
        ObjectAnimator.ofFloat(binding.backgroundView, ImageView.ALPHA, 0.2f, 0.6f);
    backgroundAnim.setDuration(duration);
    backgroundAnim.setStartDelay(0);
    backgroundAnim.setInterpolator(decelerateInterpolator);

    final ObjectAnimator contentAnim =
        ObjectAnimator.ofFloat(binding.layoutB, ImageView.ALPHA, 0f, 1f);
    contentAnim.setDuration(duration);
    contentAnim.setStartDelay(0);
    contentAnim.setInterpolator(linearInterpolator);

    animatorSet.playTogether(backgroundAnim, contentAnim);
    final AnimatorListenerAdapter animatorListener =
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(final Animator animation) {
            // A cancel with listeners still attached also lands here, so even a cut-short fade
            // hides layoutA and starts the shrink.
            viewModel.state = 2;
            animatorSet.removeAllListeners();
            binding.layoutA.setAlpha(0);
            binding.layoutA.setVisibility(View.GONE);
            animateShrink();
          }

          @Override
          public void onAnimationCancel(final Animator animation) {
            onAnimationEnd(animation);
          }
        };
    animatorSet.addListener(animatorListener);
    // Set before start, so back can fade the screen out during the 300 ms entry.
    viewModel.state = 2;
    animatorSet.start();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_search_intro_galvozo;
  }

  @Override
  public SearchIntroViewModel createViewModel() {
    return new SearchIntroViewModel(this, getContext(), getBaseActivity());
  }

  private void addEndCallback(final AnimatorSet set, final Callback callback) {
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
   * Shrinks handImage from 1 to 0.85 while circleImage grows from 0 to 0.85 over 400 ms, then
   * hands off to slideAcross. It replaces the field without resetting it, so it relies on its
   * callers to have stripped the old set's listeners.
   */
  private void animateShrink() {
    animatorSet = new AnimatorSet();
    ObjectAnimator animX1 =
        UiUtils.scaleXAnimator(binding.handImage, 1f, 0.85f, 400, 0, linearInterpolator);
    ObjectAnimator animY1 =
        UiUtils.scaleYAnimator(binding.handImage, 1f, 0.85f, 400, 0, linearInterpolator);
    ObjectAnimator animX2 =
        UiUtils.scaleXAnimator(binding.circleImage, 0f, 0.85f, 400, 0, linearInterpolator);
    ObjectAnimator animY2 =
        UiUtils.scaleYAnimator(binding.circleImage, 0f, 0.85f, 400, 0, linearInterpolator);
    animatorSet.playTogether(animX1, animY1, animX2, animY2);
    addEndCallback(animatorSet, () -> slideAcross());
    animatorSet.start();
  }

  private void hideOverlay() {
    binding.layoutA.setAlpha(0);
    binding.layoutA.setVisibility(View.GONE);
  }

  private void resetAndShrink() {
    animatorSet = resetAnimatorSet(animatorSet);
    animateShrink();
  }

  /**
   * Animates imageLayoutB's X translation to 0 with ease-in (600, against slideAcross's 1200),
   * then loops through resetAndShrink.
   */
  private void slideBackToStart() {
    animatorSet = resetAnimatorSet(animatorSet);
    final Animator galvozoAnim =
        UiUtils.translationXAnimator(binding.imageLayoutB, 0, 600, 0, accelerateInterpolator);
    animatorSet.play(galvozoAnim);

    addEndCallback(animatorSet, () -> resetAndShrink());
    animatorSet.start();
  }

  /**
   * Over 200 ms the hand grows back to full size and the circle shrinks from 0.85 to 0, undoing
   * animateShrink.
   */
  private void pulseThenSlideBack() {
    animatorSet = resetAnimatorSet(animatorSet);
    ObjectAnimator animX1 =
        UiUtils.scaleXAnimator(binding.handImage, 0.85f, 1f, 200, 0, linearInterpolator);
    ObjectAnimator animY1 =
        UiUtils.scaleYAnimator(binding.handImage, 0.85f, 1f, 200, 0, linearInterpolator);
    ObjectAnimator animX2 =
        UiUtils.scaleXAnimator(binding.circleImage, 0.85f, 0f, 200, 0, linearInterpolator);
    ObjectAnimator animY2 =
        UiUtils.scaleYAnimator(binding.circleImage, 0.85f, 0f, 200, 0, linearInterpolator);
    animatorSet.playTogether(animX1, animY1, animX2, animY2);
    addEndCallback(animatorSet, () -> slideBackToStart());
    animatorSet.start();
  }

  private void slideAcross() {
    animatorSet = resetAnimatorSet(animatorSet);
    // Widths are read when the step runs: a 320 px card and an 80 px image give 240. Equal widths,
    // including both 0 before layout, give 0.
    final int startX = binding.cardLayoutB.getWidth() - binding.imageLayoutB.getWidth();
    final Animator imageAnim =
        UiUtils.translationXAnimator(binding.imageLayoutB, startX, 1200, 0, linearInterpolator);
    animatorSet.play(imageAnim);

    addEndCallback(animatorSet, () -> pulseThenSlideBack());
    animatorSet.start();
  }

  /**
   * Listeners go before cancel so the cancel cannot fire addEndCallback's callback; callers store
   * the returned empty set.
   */
  private AnimatorSet resetAnimatorSet(AnimatorSet set) {
    set.removeAllListeners();
    set.cancel();
    return new AnimatorSet();
  }

  public void applyToolbarTheme() {

    int bgResource;
    int tintColor;
    // Index 0 is the left compound drawable; it is tinted with no null check, so menuButton must
    // have one.
    Drawable drawable = binding.toolbarBinding.menuButton.getCompoundDrawables()[0];

    // Night mode gives the dark background with white text and icon; day mode gives the light
    // background with option_back_day.
    if (viewModel.settings.isNightMode()) {
      bgResource = R.color.toolbar_background_dark;
      tintColor = R.color.white;
    } else {
      bgResource = R.color.toolbar_background_light;
      tintColor = R.color.option_back_day;
    }
    drawable.setColorFilter(UiUtils.getColorSafe(getContext(), tintColor), PorterDuff.Mode.SRC_ATOP);

    binding.toolbarBinding.toolbarLayout.setBackgroundResource(bgResource);
    binding.toolbarBinding.menuButton.setTextColor(UiUtils.getColorSafe(getContext(), tintColor));
    // The top, right and bottom drawables are passed as null, so reapplying the drawable clears
    // any that were set.
    binding.toolbarBinding.menuButton.setCompoundDrawablesWithIntrinsicBounds(
        drawable, null, null, null);
  }

  public static class Creator {
    public SearchIntroGalvozoFragment create() {
      SearchIntroGalvozoFragment fragment = new SearchIntroGalvozoFragment();
      if (fragment.viewModel == null) {
        fragment.viewModel = fragment.createViewModel();
      }

      return fragment;
    }
  }
}
