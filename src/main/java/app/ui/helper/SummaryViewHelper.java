/*
 * Binds a card's link summary. NewsUtils.toValidCard turns the article into a SourceInfo; when it
 * has a primary value, that value with HTML stripped through Html.fromHtml goes into the caption.
 * The image flag follows whether a primary exists, and the share flag follows whether the
 * secondary value, used as the URL, is non-empty. A throttled click records the link with the
 * source hash id and then opens the URL.
 */
package app.ui.helper;

import android.text.Html;
import android.text.TextUtils;

import app.cards.ImageCardPresenter;
import app.model2.SourceInfo;
import app.ui.gesture.ClickThrottler;
import app.util.IntentHelper;
import app.util.NewsUtils;

public class SummaryViewHelper extends ViewHelper {
    /**
     * Records first, then opens; summary is the stripped primary text as it was when bind ran.
     */
    private void recordAndOpenLink(String summary, String url) {
        ((ImageCardPresenter) holder.getViewModel()).cardRepository.recordLinkClick(holder.getViewModel().getCardItem().getArticle().source.getHashId(), summary, url);
        IntentHelper.openUrl(holder.getViewModel().getActivity(), url);
    }

    public void bind() {
        SourceInfo card = NewsUtils.toValidCard(holder.getViewModel().getCardItem().getArticle());
        ((ImageCardPresenter) holder.getViewModel()).imageVisible.set(card != null && card.hasPrimary());
        // When card is null or has no primary, only imageVisible is set, to false.
        if (card != null && card.hasPrimary()) {
            String summary = card.getPrimary();
            try {
                // If fromHtml throws, the raw primary string is kept.
                summary = Html.fromHtml(summary).toString();
            } catch (Exception ignore) {

            }
            holder.getBinding().captionText.setText(summary);
            ((ImageCardPresenter) holder.getViewModel()).shareEnabled.set(!TextUtils.isEmpty(card.getSecondary()));
            String summaryText = card.getPrimary();
            try {
                summaryText = Html.fromHtml(summaryText).toString();
            } catch (Exception ignore) {

            }
            String url = card.getSecondary();
            // summaryText is reassigned above and so cannot be captured; this copy is what the
            // lambda captures.
            String clickedSummary = summaryText;
            ((ImageCardPresenter) holder.getViewModel()).extraDebouncer = new ClickThrottler(300L, () -> recordAndOpenLink(clickedSummary, url));
        }
    }
}
