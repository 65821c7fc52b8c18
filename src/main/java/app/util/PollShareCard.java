/*
 * Renders a poll result as a shareable 720 by 1200 pixel bitmap. A Lombok builder collects the
 * poll data, and inflateCardView fills the poll_share layout with localized labels, the question,
 * the answers, the percentages and optional vote counts, then sizes each answer's indicator bar by
 * its percentage. Bar widths come from the space left in a fixed 720-pixel content width after the
 * margins, the wider answer label and the width of "100%". The activity supplies the inflater and
 * the resources.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletor.app.R;

import app.model2.Language;
import androidx.core.content.res.ResourcesCompat;
import lombok.Builder;

@Builder(builderClassName = "Builder", builderMethodName = "builder")
public class PollShareCard {
    private Activity activity;
    private Language tenant;
    private Drawable image;
    private String newsTitle;
    /**
     * Defaults to true, but an empty title is still hidden.
     */
    @lombok.Builder.Default
    private boolean showNewsTitle = true;
    private String question;
    private String yesLabel;
    private String noLabel;
    private int yesPercent;
    private int noPercent;
    /**
     * -1 is the unset default: a negative count hides both vote-count views, and a choice outside
     * 0..1 switches the indicator colouring to comparing percentages.
     */
    @lombok.Builder.Default
    private int yesCount = -1;
    @lombok.Builder.Default
    private int noCount = -1;
    @lombok.Builder.Default
    private int userChoice = -1;


    private View inflateCardView() {
        // Inflated with no parent; the view is never attached and is only drawn by renderToBitmap.
        View cardView = activity.getLayoutInflater().inflate(R.layout.poll_share, null);
        ImageView imageView = (ImageView) cardView.findViewById(R.id.image);
        TextView pollText = (TextView) cardView.findViewById(R.id.poll_text);
        TextView pollResultsText = (TextView) cardView.findViewById(R.id.poll_results);
        TextView newsTitleText = (TextView) cardView.findViewById(R.id.news_title);
        TextView questionText = (TextView) cardView.findViewById(R.id.question);
        TextView answerYesText = (TextView) cardView.findViewById(R.id.answer_yes_text);
        TextView answerNoText = (TextView) cardView.findViewById(R.id.answer_no_text);
        TextView answerYesPercent = (TextView) cardView.findViewById(R.id.answer_yes_percent);
        TextView answerNoPercent = (TextView) cardView.findViewById(R.id.answer_no_percent);
        TextView answerYesCount = (TextView) cardView.findViewById(R.id.answer_yes_count);
        TextView answerNoCount = (TextView) cardView.findViewById(R.id.answer_no_count);
        View answerYesIndicator = cardView.findViewById(R.id.answer_yes_indicator);
        View answerNoIndicator = cardView.findViewById(R.id.answer_no_indicator);
        TextView bottomTitle = (TextView) cardView.findViewById(R.id.bottom_title);
        TextView bottomSubtitle = (TextView) cardView.findViewById(R.id.bottom_subtitle);

        Utilities.setLocalizedText(activity, this.tenant, pollText, R.string.poll_share_poll);
        Utilities.setLocalizedText(activity, this.tenant, pollResultsText, R.string.poll_share_poll_results);
        Utilities.setLocalizedText(activity, this.tenant, bottomTitle, R.string.poll_share_bottom_title);
        Utilities.setLocalizedText(activity, this.tenant, bottomSubtitle, R.string.poll_share_bottom_subtitle);

        if (showNewsTitle && !TextUtils.isEmpty(newsTitle)) {
            newsTitleText.setVisibility(View.VISIBLE);
            newsTitleText.setText(newsTitle);
        } else {
            newsTitleText.setVisibility(View.GONE);
        }
        questionText.setText(question);
        answerYesText.setText(yesLabel);
        answerNoText.setText(noLabel);
        answerYesPercent.setText(formatPercent(yesPercent));
        answerNoPercent.setText(formatPercent(noPercent));

        int blueId = R.drawable.poll_share_indicator_blue;
        int greyId = R.drawable.poll_share_indicator_grey;
        // With a valid choice (0 for yes, 1 for no), only the chosen answer is blue. Otherwise the
        // larger percentage is blue and a tie makes both blue, so 50/50 colours both and 60/40
        // colours only yes.
        if (userChoice >= 0 && userChoice < 2) {
            answerYesIndicator.setBackgroundResource(userChoice == 0 ? blueId : greyId);
            answerNoIndicator.setBackgroundResource(userChoice == 1 ? blueId : greyId);
        } else {
            answerYesIndicator.setBackgroundResource(yesPercent >= noPercent ? blueId : greyId);
            answerNoIndicator.setBackgroundResource(yesPercent > noPercent ? greyId : blueId);
        }
        answerYesCount.setVisibility(View.GONE);
        answerNoCount.setVisibility(View.GONE);
        // A count is shown only for the answer the user picked, and only when both counts were
        // supplied as non-negative values.
        if (userChoice >= 0 && userChoice < 2 && yesCount >= 0 && noCount >= 0) {
            if (userChoice == 0) {
                answerYesCount.setVisibility(View.VISIBLE);
                answerYesCount.setText(formatVoteCount(yesCount, tenant));
            } else {
                answerNoCount.setVisibility(View.VISIBLE);
                answerNoCount.setText(formatVoteCount(noCount, tenant));
            }
        }
        int maxIndicatorWidth = computeLabelWidth(activity, yesLabel, noLabel);
        Utilities.setViewWidth(answerYesIndicator, computeBarWidth(maxIndicatorWidth, yesPercent));
        Utilities.setViewWidth(answerNoIndicator, computeBarWidth(maxIndicatorWidth, noPercent));
        if (image != null) {
            imageView.setImageDrawable(image);
        }
        return cardView;
    }

    /**
     * Starts from a 720-pixel content width, the same width renderToBitmap uses. It subtracts both
     * side margins, the indicator and percent margins, the measured width of "100%", and the wider
     * of the two answer labels capped at the maximum label width. The result can go negative when
     * the labels and margins exceed 720.
     */
    private static int computeLabelWidth(Context context, String yesLabel, String noLabel) {
        Resources res = context.getResources();
        int cardContentWidth = 720;
        int cardContentMarginLeft = res.getDimensionPixelOffset(R.dimen.poll_share_margin_left);
        int indicatorMarginLeft = res.getDimensionPixelOffset(R.dimen.poll_share_answer_indicator_margin_left);
        int percentMarginLeft = res.getDimensionPixelOffset(R.dimen.poll_share_answer_percent_margin_left);

        int cardContentMarginRight = cardContentMarginLeft;
        int maxLabelTextWidth = res.getDimensionPixelSize(R.dimen.poll_share_answer_label_max_width);

        Typeface medium = ResourcesCompat.getFont(context, R.font.roboto_medium);
        String maxAnswerPercentageLabel = "100%";
        float maxAnswerPercentageLabelFontSize = res.getDimension(R.dimen.poll_share_answer_percent_font_size);
        int maxPercentLabelWidth = StringUtils.measureTextWidth(maxAnswerPercentageLabel, medium, maxAnswerPercentageLabelFontSize);

        float answerLabelFontSize = res.getDimension(R.dimen.poll_share_answer_label_font_size);
        int answerLabelWidth = Math.min(
                maxLabelTextWidth,
                Math.max(
                        StringUtils.measureTextWidth(yesLabel, medium, answerLabelFontSize),
                        StringUtils.measureTextWidth(noLabel, medium, answerLabelFontSize)
                )
        );
        int maxIndicatorWidth = cardContentWidth - (cardContentMarginLeft + answerLabelWidth + indicatorMarginLeft + percentMarginLeft + maxPercentLabelWidth + cardContentMarginRight);
        return maxIndicatorWidth;
    }

    /**
     * Scales the available width by the percentage with a floor of 10 percent and rounds to the
     * nearest pixel: width 400 at 37 percent gives 4 * 37 + 0.5, truncated to 148, and 3 percent
     * is raised to 10, giving 40.
     */
    private static int computeBarWidth(int maxIndicatorWidth, int percentage) {
        return (int) ((float) maxIndicatorWidth / 100 * Math.max(percentage, 10) + 0.5f);
    }

    private static String formatPercent(int percent) {
        return String.valueOf(percent) + "%";
    }

    /**
     * Uses the Hindi word for the Hindi tenant and "votes" otherwise, so 12 gives "12 votes".
     */
    private static String formatVoteCount(int count, Language tenant) {
        return String.valueOf(count) + " " + (tenant == Language.HINDI ? "वोट" : "votes");
    }

    /**
     * Inflates a new view on each call and renders it at 720 by 1200 pixels.
     */
    public Bitmap renderToBitmap() {
        return UiUtils.viewToBitmap(inflateCardView(), 720, 1200);
    }
}
