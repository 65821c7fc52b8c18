/*
 * Shows a yes/no poll card whose child views switch between a question, a loading state, a
 * thank-you message (UNSTABLE) and two kinds of result. A static table maps each child view id to
 * the presenter states in which that view is visible. refresh first shows or hides every view in
 * stateViews using that table, then fills in the text for the current state and, for results,
 * posts a pass that sizes the answer labels and a coloured overlay from the yes percentage. That
 * pass either sets the final widths at once or grows the overlay from zero and then fades the
 * labels in. setup resets the card and binds an article to the presenter, poll events and loaded
 * polls make the presenter refresh, and release cancels the animation and detaches the presenter.
 */
package com.braletor.app.ui.customView;

import static com.braletor.app.ui.customView.QuestionPresenter.QuestionState.LOADING;
import static com.braletor.app.ui.customView.QuestionPresenter.QuestionState.QUESTION;
import static com.braletor.app.ui.customView.QuestionPresenter.QuestionState.RESULT;
import static com.braletor.app.ui.customView.QuestionPresenter.QuestionState.RESULT_SAME_SESSION;
import static com.braletor.app.ui.customView.QuestionPresenter.QuestionState.UNSTABLE;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.customView.QuestionPresenter.QuestionState;

import app.binding.VideoDetailBaseBinding;
import android.graphics.drawable.ColorDrawable;
import app.events.PollEvent;
import app.events.PollListener;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.model2.Article;
import app.model2.Language;
import app.notification.ResourceHelper;
import androidx.core.view.ViewCompat;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.Utilities;

import java.util.Map;
import java.util.TreeMap;

import ui.base.BaseConstraintView;

/**
 * Implementation of poll view where user can answer a question and see the results.
 */
public class PollView extends BaseConstraintView<VideoDetailBaseBinding, QuestionPresenter>
        implements QuestionView {

    /**
     * Keyed by view resource id; refresh looks up each state view's id here to decide whether it
     * is VISIBLE or GONE for the presenter's current state.
     */
    private static Map<Integer, QuestionPresenter.QuestionState[]> visibilityByViewId;

    static {
        visibilityByViewId = new TreeMap<>();
        // States in which each view is visible
        visibilityByViewId.put(R.id.poll_view_rounded_rectangle,
                new QuestionPresenter.QuestionState[] {QUESTION, LOADING, RESULT_SAME_SESSION, RESULT});
        visibilityByViewId.put(R.id.poll_view_answer_separator,
                new QuestionPresenter.QuestionState[] {QUESTION});
        visibilityByViewId.put(R.id.poll_view_yes, new QuestionPresenter.QuestionState[] {QUESTION});
        visibilityByViewId.put(R.id.poll_view_no, new QuestionPresenter.QuestionState[] {QUESTION});
        visibilityByViewId.put(R.id.poll_view_yes_click,
                new QuestionPresenter.QuestionState[] {QUESTION});
        visibilityByViewId.put(R.id.poll_view_no_click,
                new QuestionPresenter.QuestionState[] {QUESTION});
        visibilityByViewId.put(R.id.poll_view_progress,
                new QuestionPresenter.QuestionState[] {LOADING});
        visibilityByViewId.put(R.id.poll_view_question,
                new QuestionPresenter.QuestionState[] {QUESTION, LOADING});

        visibilityByViewId.put(R.id.poll_view_share_icon,
                new QuestionPresenter.QuestionState[] {RESULT_SAME_SESSION});
        visibilityByViewId.put(R.id.poll_view_share,
                new QuestionPresenter.QuestionState[] {RESULT_SAME_SESSION});

        visibilityByViewId.put(R.id.poll_view_share_icon_share_later,
                new QuestionPresenter.QuestionState[] {RESULT});
        visibilityByViewId.put(R.id.poll_view_question_share_later,
                new QuestionPresenter.QuestionState[] {RESULT});
        visibilityByViewId.put(R.id.poll_view_share_click,
                new QuestionPresenter.QuestionState[] {RESULT_SAME_SESSION, RESULT});
        visibilityByViewId.put(R.id.poll_view_thanks_title,
                new QuestionPresenter.QuestionState[] {UNSTABLE});
        visibilityByViewId.put(R.id.poll_view_thanks_subtitle,
                new QuestionPresenter.QuestionState[] {UNSTABLE});
        visibilityByViewId.put(R.id.poll_view_result_indicator,
                new QuestionPresenter.QuestionState[] {RESULT_SAME_SESSION, RESULT});
        visibilityByViewId.put(R.id.poll_view_yes_result,
                new QuestionPresenter.QuestionState[] {RESULT_SAME_SESSION, RESULT});
        visibilityByViewId.put(R.id.poll_view_no_result,
                new QuestionPresenter.QuestionState[] {RESULT_SAME_SESSION, RESULT});

    }

    private View[] stateViews;
    private AnimatorSet resultAnimator;

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        // These are the views whose visibility refresh toggles; each view is matched to its states
        // through its id in visibilityByViewId.
        this.stateViews = new View[] {
                binding.frameContainer,
                binding.fifthView,
                binding.footerView,
                binding.subtitleView,
                binding.progressBar,
                binding.durationView,
                binding.leftIconView,
                binding.labelView,
                binding.rightIconView,
                binding.countView,
                binding.detailView,
                binding.valueView,
                binding.overlayView,
                binding.extraView,
                binding.captionView,
                binding.shareClickView,
                binding.yesClickView,
                binding.noClickView
        };
    }

    /**
     * width is the final overlay width in pixels. The overlay grows linearly from 0 to width over
     * 200 ms, and then both labels fade to full opacity over 100 ms (duration / 2).
     */
    private void animateResultIn(int width) {
        QuestionPresenter presenter = (QuestionPresenter) viewModel;
        if (presenter.currentState == null) {
            return;
        }
        int duration = 200;
        ValueAnimator animator = ValueAnimator.ofInt(0, width).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> onOverlayAnimationUpdate(animation));

        ObjectAnimator textFadeInYes = ObjectAnimator.ofFloat(binding.extraView, View.ALPHA, 1);
        ObjectAnimator textFadeInNo = ObjectAnimator.ofFloat(binding.captionView, View.ALPHA, 1);
        AnimatorSet set = new AnimatorSet().setDuration(duration / 2);
        set.playTogether(textFadeInYes, textFadeInNo);

        resultAnimator = new AnimatorSet();
        // The label fade set starts only when the width animator ends, so the text appears after
        // the overlay reaches its final width.
        resultAnimator.play(set).after(animator); // fade in after animation
        resultAnimator.start();
    }

    private void onOverlayAnimationUpdate(ValueAnimator animation) {
        int width = (int) animation.getAnimatedValue();
        // Each animation frame applies the current animated integer as the overlay width.
        Utilities.setViewWidth(binding.overlayView, width);
    }

    private void showResultWithAnimation() {
        setResultPercentages(true);
    }

    private void showStaticResultSameSession() {
        setResultPercentages(false);
    }

    private void showStaticResult() {
        setResultPercentages(false);
    }

    /**
     * Zeroes the overlay and yes-label widths and empties both labels, so no stale result shows
     * before the next result pass runs.
     */
    private void clearResultViews() {
        Utilities.setViewWidth(binding.overlayView, 0);
        Utilities.setViewWidth(binding.extraView, 0);
        binding.extraView.setText("");
        binding.captionView.setText("");
    }

    /**
     * Every size is read through the ResourceHelper returned by getViewModelFactory and applied in
     * pixels to the card, the title label, the answer frame, the answer and question texts, the
     * share icons and the thank-you texts.
     */
    private void applyDimensions() {
        ResourceHelper resourceHelper = InShortsApp.getInstance().getViewModelFactory();
        Utilities.setViewHeight(this,
                resourceHelper.getHeight(getContext(), R.dimen.poll_view_height));

        int labelHeight = resourceHelper.getHeight(getContext(),
                R.dimen.poll_view_label_height);
        Utilities.setViewHeight(binding.titleView, labelHeight);

        int labelLeftMargin = resourceHelper.getSpacing(getContext(),
                R.dimen.poll_view_label_margin_left);
        Utilities.setLeftMargin(binding.titleView, labelLeftMargin);

        float labelFontSize = resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_label_font_size);
        Utilities.setTextSizePx(binding.titleView, labelFontSize);

        int buttonFrameMaxHeight = resourceHelper.getHeight(getContext(),
                R.dimen.poll_view_rounded_rectangle_height);
        Utilities.setViewHeight(binding.frameContainer, buttonFrameMaxHeight);

        // The guideline's guideBegin is set to a separate, actual height, while the frame
        // container itself gets the maximum height above.
        int buttonFrameActualHeight = resourceHelper.getHeight(getContext(),
                R.dimen.poll_view_rounded_rectangle_height_actual);
        ConstraintLayout.LayoutParams buttonFrameParams =
                (ConstraintLayout.LayoutParams) binding.guideline.getLayoutParams();
        buttonFrameParams.guideBegin = buttonFrameActualHeight;
        binding.guideline.setLayoutParams(buttonFrameParams);
        
        // The font size is truncated to whole pixels before it is applied.
        int answerFontSize = (int) resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_answer_label_font_size);
        Utilities.setTextSizePx(binding.footerView, answerFontSize);
        Utilities.setTextSizePx(binding.subtitleView, answerFontSize);
        Utilities.setTextSizePx(binding.extraView, answerFontSize);
        Utilities.setTextSizePx(binding.captionView, answerFontSize);
        // Unit 0 is pixels: text auto-sizes uniformly between 1 px and answerFontSize in 1 px
        // steps, so long answers shrink to fit instead of being clipped.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.footerView,
                1, answerFontSize, 1, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.subtitleView,
                1, answerFontSize, 1, 0);        
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.extraView,
                1, answerFontSize, 1, 0);        
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.captionView,
                1, answerFontSize, 1, 0);        

        // The question texts follow the same pixel font size and auto-size range as the answers,
        // using the question size.
        int questionFontSize = (int) resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_question_font_size);
        Utilities.setTextSizePx(binding.durationView, questionFontSize);
        Utilities.setTextSizePx(binding.countView, questionFontSize);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.durationView,
                1, questionFontSize, 1, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.countView,
                1, questionFontSize, 1, 0);

        int shareIconSize = resourceHelper.getHeight(getContext(),
                R.dimen.poll_view_share_icon_height);
        Utilities.setViewHeight(binding.leftIconView, shareIconSize);

        float shareFontSize = resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_share_font_size);
        Utilities.setTextSizePx(binding.labelView, shareFontSize);

        int shareIconLaterSize = resourceHelper.getHeight(getContext(),
                R.dimen.poll_view_share_icon_later_height);
        Utilities.setViewSize(binding.rightIconView, shareIconLaterSize, shareIconLaterSize);

        int shareIconLaterPadding = resourceHelper.getSpacing(getContext(),
                R.dimen.poll_view_share_icon_later_padding);
        Utilities.setPaddingAll(binding.rightIconView, shareIconLaterPadding);

        float thankYouFontSize = resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_thanks_title_font_size);
        Utilities.setTextSizePx(binding.detailView, thankYouFontSize);

        float thankYouInfoFontSize = resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_thanks_subtitle_font_size);
        Utilities.setTextSizePx(binding.valueView, thankYouInfoFontSize);
    }

    /**
     * The view's layout params must be FrameLayout.LayoutParams, meaning its parent is a
     * FrameLayout; otherwise the cast throws.
     */
    private static void setFrameGravity(View textView, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        params.gravity = gravity;
        textView.setLayoutParams(params);
    }

    /**
     * The suffix argument is the answer text: "Yes" with 40 gives "Yes (40%)".
     */
    private static String formatPercentage(String suffix, int percentage) {
        return suffix + " (" + percentage + "%)";
    }

    /**
     * Needs frameContainer to be laid out, since every width is derived from its current width. It
     * returns early when the presenter has no state or no result.
     */
    @SuppressLint("RtlHardcoded")
    private void setResultPercentages(boolean animate) {
        QuestionPresenter presenter = (QuestionPresenter) viewModel;
        if (presenter.currentState == null || presenter.currentState.getResult() == null) {
            return;
        }
        int fullWidth = binding.frameContainer.getWidth();
        int halfWidth = fullWidth / 2;

        // Default result width, percentage is projected inside full width
        int yesPer = presenter.currentState.getResult().getYesPercentage();
        // Example with a 400 px frame: yesPer 15 gives noPer 85, widthPer is raised to 20, and the
        // overlay percentage is 400 * 20 / 100 = 80 px.
        int noPer = 100 - yesPer;
        // Only the overlay width is clamped; the label texts keep the real yesPer and noPer.
        // Values of exactly 10 and 90 are left unchanged, because the bounds exclude them.
        int widthPer = yesPer;
        // Add fixed min width when its between 10 and 20
        if (widthPer > 10 && widthPer <= 20) {
            widthPer = 20;
        }
        // Add fixed max width when its between 80 and 90
        if (widthPer >= 80 && widthPer < 90) {
            widthPer = 80;
        }
        // Multiplying by a float before truncating keeps precision: 400 * 20 / 100f = 80.0, giving
        // 80.
        int percentage = (int) (fullWidth * widthPer / 100f);

        // Labels look like: ABC (40%)
        String percentageSuffixYes = yesPer <= 10 ? "" :
                formatPercentage(presenter.currentState.getYesText(), yesPer);
        // A side at 10% or less gets an empty label. For the yes side that is yesPer <= 10; for
        // the no side it is noPer <= 10, which means yesPer >= 90.
        String percentageSuffixNo = noPer > 10 ? formatPercentage(presenter.currentState.getNoText(), noPer) : "";
        ResourceHelper resourceHelper = InShortsApp.getInstance().getViewModelFactory();
        // Room for padding on both sides of a label, added to its measured text width below.
        int labelFramePadding = 2 * Utilities.dimensionToPixels(2, getResources().getDisplayMetrics());
        int fontSize = (int) resourceHelper.getFontSize(getContext(),
                R.dimen.poll_view_answer_label_font_size);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
        // Measured with the medium font at the answer size, so the label fits its text at full
        // size before auto-sizing would shrink it.
        int minLabelWidthYes = StringUtils.measureTextWidth(percentageSuffixYes, typeface, fontSize) + labelFramePadding;
        int minLabelWidthNo = StringUtils.measureTextWidth(percentageSuffixNo, typeface, fontSize) + labelFramePadding;

        // Width of the yes label, so that each label fits on its side, at most half the full width
        if (yesPer < 50) {
            // Example at 400 px with yesPer 15: the overlay is 80 px, so a yes label needing 80 px
            // or less takes 80, one needing 120 takes 120, and one needing 200 or more is capped
            // at 200 (half).
            if (minLabelWidthYes <= percentage) {
                Utilities.setViewWidth(binding.extraView, percentage);
            } else if (minLabelWidthYes < halfWidth) {
                Utilities.setViewWidth(binding.extraView, minLabelWidthYes);
            } else {
                Utilities.setViewWidth(binding.extraView, halfWidth);
            }
        } else if (yesPer > 50) {
            // Example at 400 px with yesPer 85: the overlay is 320 px and 80 px are left. If the
            // no label needs 80 px or less, the yes label takes 320; if it needs 120, the yes
            // label takes 400 - 120 = 280; if it needs 200 or more, the yes label takes 200.
            if (minLabelWidthNo <= fullWidth - percentage) {
                Utilities.setViewWidth(binding.extraView, percentage);
            } else if (minLabelWidthNo < halfWidth) {
                Utilities.setViewWidth(binding.extraView, fullWidth - minLabelWidthNo);
            } else {
                Utilities.setViewWidth(binding.extraView, halfWidth);
            }
        } else {
            // At exactly 50% the yes label simply takes half the width.
            Utilities.setViewWidth(binding.extraView, halfWidth);
        }

        binding.extraView.setText(percentageSuffixYes);
        binding.captionView.setText(percentageSuffixNo);

        // Answer 1 puts the result frame on the right side
        int clickedAnswer = presenter.resolveAnswerIndex();
        int textBlack = UiUtils.getColorSafe(getContext(), R.color.poll_view_result_black);
        int textWhite = UiUtils.getColorSafe(getContext(), R.color.white);
        if (clickedAnswer == 1) {
            binding.extraView.setTextColor(textBlack);
            binding.captionView.setTextColor(textWhite);

            setTextViewShadowWhite(binding.extraView);
            setTextViewShadowBlack(binding.captionView);
            setFrameGravity(binding.overlayView, Gravity.RIGHT);
            percentage = fullWidth - percentage;
        } else {
            binding.extraView.setTextColor(textWhite);
            binding.captionView.setTextColor(textBlack);
            setTextViewShadowBlack(binding.extraView);
            setTextViewShadowWhite(binding.captionView);
            setFrameGravity(binding.overlayView, Gravity.LEFT);
        }

        // A static result shows its final state at once. An animated one starts with both labels
        // invisible and the overlay at zero width, then posts animateResultIn with the final
        // width.
        if (!animate) {
            binding.extraView.setAlpha(1);
            binding.captionView.setAlpha(1);
            Utilities.setViewWidth(binding.overlayView, percentage);
        } else {
            // Text which appears later need to be at 0 alpha, initial frame width should be 0
            binding.extraView.setAlpha(0);
            binding.captionView.setAlpha(0);
            Utilities.setViewWidth(binding.overlayView, 0);
            // A final copy is needed because percentage was reassigned above and the lambda can
            // only capture effectively final locals.
            final int finalPercentage = percentage;
            post(() -> animateResultIn(finalPercentage));
        }
    }

    private static void setTextViewShadowWhite(TextView textView) {
        // Opaque white shadow with radius 6 and no offset, used behind the black text.
        textView.setShadowLayer(6, 0, 0, 0xFFFFFFFF);
    }

    private static void setTextViewShadowBlack(TextView textView) {
        // Semi-transparent black shadow with radius 3 and no offset, used behind the white text.
        textView.setShadowLayer(3, 0, 0, 0xB3000000);
    }

    /**
     * Clears presenter state, the background image, the question texts and the result widths so a
     * reused card starts empty.
     */
    public void resetView() {
        viewModel.reset();
        binding.imageView.setImageDrawable(null);

        // Clear bindings
        binding.durationView.setText("");
        binding.countView.setText("");

        // The animation is cancelled before the result views are cleared, so a running width
        // animator cannot set the overlay width again afterwards.
        if (resultAnimator != null) {
            resultAnimator.cancel();
        }
        clearResultViews();
    }

    public void loadImage(Drawable drawable) {
        // Null and plain colour inputs leave the image view empty, as resetView cleared it.
        if (drawable == null || drawable instanceof ColorDrawable) {
            return;
        }
        // A non-colour drawable is drawn into the image view through Glide with a blur
        // transformation of radius 16 and sampling 8.
        Glide.with(getContext())
                .load(drawable)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(16, 8)))
                .into(binding.imageView);
    }

    @Override
    public QuestionPresenter createViewModel() {
        return new QuestionPresenter(this, getContext());
    }

    public void setup(Article article) {
        // The reset runs before binding, so text, image or animation from the previous article
        // cannot survive into the new one.
        resetView();
        viewModel.bind(article);

        // firstNonEmpty chooses between the bound header and the literal fallback title.
        binding.titleView.setText(StringUtils.firstNonEmpty(
            viewModel.currentState.getHeader(), "Quickread Poll"));
    }

    /**
     * The card is recycled or destroyed: a running result animation is stopped and the presenter
     * lets go of its subscriptions.
     */
    public void release() {
        if (resultAnimator != null) {
            resultAnimator.cancel();
        }
        viewModel.onDetach();
    }

    public void refreshDimensions() {
        applyDimensions();
    }

    /**
     * Reacts only while the card shows the question or is loading, and only when the listener's
     * pollId equals the bound question id. It then shows the tenant's login-failed toast and has
     * the presenter refresh its state.
     */
    public void onPollLoaded(PollListener listener) {
        if (viewModel.state != LOADING && viewModel.state != QUESTION) {
            return;
        }
        if (!viewModel.currentState.getQuestionId().equals(listener.pollId)) {
            return;
        }
        showLoginErrorToast();
        viewModel.refreshState();
    }

    public void onPollEventReceived(PollEvent pollEvent) {
        // Events that do not list the bound question id are ignored; a matching one makes the
        // presenter refresh its state.
        if (!pollEvent.pollIds.contains(viewModel.currentState.getQuestionId())) {
            return;
        }
        viewModel.refreshState();
    }

    public void showLoginErrorToast() {
        // The context must be a BaseFeedActivity, or the cast throws. The message is the
        // tenant-specific string for the presenter's tenant.
        BaseFeedActivity activity = (BaseFeedActivity) getContext();
        String errorMessage = Utilities.getTenantString(activity,
                viewModel.settings.getTenant(),
                R.string.login_failed_toast_error);
        activity.showToast(errorMessage);
    }

    public void applyThemeColors() {
        int labelBgRes = R.drawable.poll_label_frame;
        int answerFrameColorRes = R.color.white;
        // Night mode swaps the label frame drawable and the answer frame colour; otherwise the
        // light drawable and white are used.
        if (viewModel.settings.isNightMode()) {
            answerFrameColorRes = R.color.night_mode_bg;
            labelBgRes = R.drawable.poll_label_frame_night;
        }
        Context ctx = getContext();
        ViewCompat.setBackground(binding.secondView,
                UiUtils.getDrawableSafe(ctx, labelBgRes));
        UiUtils.setBackgroundColorRes(ctx, binding.thirdView, answerFrameColorRes);
        UiUtils.setBackgroundColorRes(ctx, binding.fourthView, answerFrameColorRes);
    }

    @Override
    public void refresh() {
        // Visibility
        for (View view : stateViews) {
            if (QuestionState.contains(visibilityByViewId.get(view.getId()),
                    viewModel.state)) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }

        // Populate data from presenter
        Language language = Language.fromCode(viewModel.currentState.getLanguageCode());
        switch (viewModel.state) {
            case QUESTION:
                binding.durationView.setText(
                        viewModel.currentState.getQuestion());
                binding.footerView.setText(
                        viewModel.currentState.getYesText());
                binding.subtitleView.setText(
                        viewModel.currentState.getNoText());
                break;
            case LOADING:
                binding.durationView.setText(
                        viewModel.currentState.getQuestion());
                break;
            case UNSTABLE:
                Utilities.setLocalizedText(getContext(), language, binding.detailView, R.string.poll_view_thanks_title);
                Utilities.setLocalizedText(getContext(), language, binding.valueView, R.string.poll_view_thanks_subtitle);
                break;
            case RESULT_SAME_SESSION:
                Utilities.setLocalizedText(getContext(), language, binding.labelView, R.string.poll_view_share);
                clearResultViews();
                // Coming straight from LOADING, the result grows in with the animation; any other
                // previous state shows the same-session result without animation.
                if (viewModel.previousState == QuestionState.LOADING) {
                    // Animate
                    post(this::showResultWithAnimation);
                } else {
                    post(this::showStaticResultSameSession);
                }
                break;
            case RESULT:
                binding.countView.setText(
                        viewModel.currentState.getQuestion());
                // The question text goes into countView and the result widths are applied without
                // animation, again posted so they run after this call.
                post(this::showStaticResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLogin() {
        BaseFeedActivity activity = (BaseFeedActivity) getContext();
        String errorMessage = Utilities.getTenantString(activity,
                viewModel.settings.getTenant(),
                R.string.login_failed_toast_no_network);
        activity.showToast(errorMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.poll_view;
    }
}
