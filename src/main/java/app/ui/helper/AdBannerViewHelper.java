/*
 * Binds the ad banner part of a card. When NewsUtils.hasTitleAndSummary returns true for the
 * article, it shows the call-to-action area, loads a PNG sized to the corner ad width into the
 * binding's closeButton view, and shows the subtitle only if the article's comment count string is
 * non-empty. On every bind it installs a click throttler whose action opens that same string as a
 * URL.
 */
package app.ui.helper;

import android.text.TextUtils;

import com.bumptech.glide.request.target.Target;
import com.braletor.app.R;
import app.binding.HomeScreenBinding;
import app.cards.ImageCardPresenter;
import glide.GlideApp;
import app.ui.gesture.ClickThrottler;
import app.util.ImageUrlUtils;
import app.util.IntentHelper;
import app.util.NewsUtils;

public class AdBannerViewHelper extends ViewHelper {
    public void bind() {
        HomeScreenBinding binding = holder.getBinding();
        // The casts below assume the view model is an ImageCardPresenter and throw
        // ClassCastException otherwise.
        boolean ctaVisible = NewsUtils.hasTitleAndSummary(holder.getViewModel().getCardItem().getArticle());
        ((ImageCardPresenter) holder.getViewModel()).ctaVisible.set(ctaVisible);
        if (ctaVisible) {
            int adSize = holder.getViewModel().getActivity().getResources().getDimensionPixelSize(R.dimen.corner_ad_width);
            // The article's view count is passed to ImageUrlUtils.toPngUrl together with the ad
            // width in pixels.
            String imageUrl = ImageUrlUtils.toPngUrl(holder.getViewModel().getCardItem().getArticle().getViewCount(), adSize);
            // SIZE_ORIGINAL makes Glide load the image at its source dimensions instead of the
            // view's size.
            GlideApp.with(holder.getViewModel().getContext())
                    .load(imageUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(binding.closeButton);
            ((ImageCardPresenter) holder.getViewModel()).subtitleVisible.set(!TextUtils.isEmpty(holder.getViewModel().getCardItem().getArticle().getCommentCount()));
        }
        ((ImageCardPresenter) holder.getViewModel()).footerDebouncer = new ClickThrottler(300L, () -> openAdLink());
    }

    /**
     * Runs only as the action of the footer ClickThrottler built in bind.
     */
    private void openAdLink() {
        IntentHelper.openUrl(holder.getViewModel().getActivity(), holder.getViewModel().getCardItem().getArticle().getCommentCount());
    }
}
