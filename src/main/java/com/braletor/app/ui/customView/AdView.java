/*
 * Renders the ad strip of a feed card in one of two modes. bindContent fills the title, subtitle
 * and label from fields of the card's article and picks a click action from its thumbnail value.
 * bindDfpAd fills them from the presenter's TemplateAd instead. Both paths clear the thumbnail,
 * restyle the label background and set text colors and autofit. Each then starts an image load
 * whose listener drops results that no longer match the bound item, and ends by publishing a
 * ChannelInfo to the presenter's channel listener. State is shared with AdPresenter through its
 * public fields newsData, dfpAd, dfpImageUrl and channelInfo, which clearAd and initView reset.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import ads.model.TemplateAd;

import ui.base.BaseRelativeView;

import app.binding.ItemBaseBinding;

import feed.NewsItem;

import app.model2.Article;
import app.model2.ChannelInfo;
import app.model2.Language;

import app.notification.ResourceHelper;

import app.util.ImageUrlUtils;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.Utilities;

public class AdView extends BaseRelativeView<ItemBaseBinding, AdPresenter> implements AdListener2 {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies one color to every given view; a null varargs array is ignored, but each element
     * must be non-null.
     */
    private static void setTextColors(int textColor, TextView... textViews) {
        if (textViews == null)
            return;

        for (TextView e : textViews) {
            e.setTextColor(textColor);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ad;
    }

    /**
     * Click handler for the template ad: records the click through the presenter before forwarding
     * it to the ad object with the asset name "Image".
     */
    private void onImageClicked(TemplateAd dfpAd, View view) {
        viewModel.onDfpAdClicked();
        dfpAd.getTemplateAd().performClick("Image");
    }

    private void setHorizontalPadding(int px) {
        binding.contentLayout.setPadding(px, 0, px, 0);
    }

    /**
     * Resets the large thumbnail before each bind so an image from the previously bound item is
     * not shown; GONE keeps it out of layout until bindDfpAd has an image URL.
     */
    private void clearImage() {
        binding.thumbnailImage.setImageDrawable(null);
        binding.thumbnailImage.setVisibility(GONE);
    }

    // Recolors the 1px stroke of a shape background; other drawables are returned unchanged
    private static Drawable tintStroke(final Drawable drawable, final int color) {
        Drawable result;
        try {
            if (drawable instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so changing the stroke does not
                // recolor other views that share the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                gradientDrawable.setStroke(1, color);
                result = gradientDrawable;
            } else {
                result = drawable;
            }
        } catch (Exception e) {
            result = drawable;
        }
        return result;
    }

    private static int parseBackgroundColor(Article newsData) {
        // Reads the article's getShareUrl() text as a color string; a null article or empty text
        // yields the fixed fallback -2500135, otherwise the value comes from
        // UiUtils.parseColorOrDefault with the same fallback.
        return newsData == null || TextUtils.isEmpty(newsData.getShareUrl()) ? -2500135 : UiUtils.parseColorOrDefault(newsData.getShareUrl(), -2500135);
    }

    /**
     * Same rule as parseBackgroundColor but reading getVideoUrl(); the result colors all three
     * text views in bindContent.
     */
    private static int parseTextColor(Article newsData) {
        return newsData == null || TextUtils.isEmpty(newsData.getVideoUrl()) ? -2500135 : UiUtils.parseColorOrDefault(newsData.getVideoUrl(), -2500135);
    }

    /**
     * Shows an externally supplied drawable in the icon only when no other image owns it. It
     * returns early for a null drawable, for a template ad with its own image URL, and for a
     * non-template article with a tag, because bindContent loads the tag image into the icon
     * itself. A template ad that is null or has an empty getImage() still falls through to
     * showImage.
     */
    public void applyImage(final Drawable drawable) {
        if (drawable == null) {
            return;
        } else if (viewModel.isDfpAd()) {
            TemplateAd dfpAd = viewModel.getDfpAd();
            if (dfpAd != null && !TextUtils.isEmpty(dfpAd.getImage()))
                return;
        } else if (!TextUtils.isEmpty(viewModel.newsData.getTag())) {
            return;
        }

        viewModel.showImage(drawable, binding.iconImage);
    }

    /**
     * Clears both images, detaches the ad's category and releases the ad reference. It also nulls
     * dfpImageUrl, so a thumbnail load still in flight fails the URL check in bindDfpAd's listener
     * and is discarded.
     */
    public void clearAd() {
        binding.iconImage.setImageDrawable(null);
        binding.thumbnailImage.setImageDrawable(null);
        if (viewModel.dfpAd != null) {
            viewModel.dfpAd.setCategory(null);
            viewModel.dfpAd = null;
        }
        viewModel.dfpImageUrl = null;
    }

    @Override
    public AdPresenter createViewModel() {
        return new AdPresenter(this, getContext());
    }

    /**
     * Resets the label to the rounded white background with no compound drawables, then recolors
     * its stroke with parseBackgroundColor; any exception leaves the plain background.
     */
    void applyBackground() {
        binding.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.labelView.setBackgroundResource(R.drawable.rounded_corner_white);

        final int backgroundColor = parseBackgroundColor(viewModel.newsData);

        try {
            Drawable background = binding.labelView.getBackground();
            background = tintStroke(background, backgroundColor);

            ViewCompat.setBackground(binding.labelView, background);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindContent() {
        // Clears the thumbnail and restyles the label first so nothing from a previous binding
        // survives; autofit follows the article's premium flag, where null counts as false.
        clearImage();
        applyBackground();
        binding.labelView.setClickable(false);
        boolean isPremium = Utilities.firstNonNull(viewModel.newsData.getPremium(), false);
        setDefaultAdTextViewAutoFit(isPremium);
        int textColor = parseTextColor(viewModel.newsData);
        setTextColors(textColor, binding.subtitleView, binding.titleView, binding.labelView);

        // Removes any old click handler; only the TAGS and ADV/DEFAULT branches below install a
        // new one, so the fallback branch leaves none.
        binding.contentLayout.setOnClickListener(null);
        final Language language = Language.fromCode(viewModel.newsData.source.getLanguageCode());
        // The code treats a non-empty tag as an image URL: rootView is dimmed through
        // updateImageAlpha while the resized image loads into the icon.
        if (!TextUtils.isEmpty(viewModel.newsData.getTag())) {
            updateImageAlpha();
            // The source id is captured now so the listener can tell whether the view still shows
            // the same source when the image arrives.
            final String sourceId = viewModel.newsData.source.getHashId();
            final String photoUrl = ImageUrlUtils.resizeToScreenWidth(viewModel.newsData.getTag(), true);
            viewModel.loadImage(photoUrl, binding.iconImage, new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(final Drawable drawable, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    // Same source: rootView goes fully transparent and returning false lets Glide
                    // set the drawable on the icon. A different source means the view was rebound
                    // meanwhile, so returning true consumes the result and the stale image is not
                    // shown.
                    if (viewModel.newsData.source != null && viewModel.newsData.source.getHashId().equals(sourceId)) {
                        binding.rootView.setAlpha(0);
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide's default; rootView keeps
                    // its dimmed alpha.
                    return false;
                }
            });
        }
        // The TAGS branch needs hash id, slug and editor all non-empty, otherwise the item falls
        // to the checks below. Media type becomes the subtitle, while title and label use
        // getPhotoUrl() and getShareCount() when non-empty, else localized topic strings.
        if ("TAGS".equals(viewModel.newsData.getThumbnail()) && !TextUtils.isEmpty(viewModel.newsData.getHashId()) && !TextUtils.isEmpty(viewModel.newsData.getSlug()) && !TextUtils.isEmpty(viewModel.newsData.getEditor())) {
            if (!TextUtils.isEmpty(viewModel.newsData.getMediaType())) {
                binding.subtitleView.setVisibility(VISIBLE);
                binding.subtitleView.setText(viewModel.newsData.getMediaType());
            } else {
                binding.subtitleView.setVisibility(GONE);
            }

            String topicsText = Utilities.getTenantString(getContext(), language, R.string.footer_topics_body);
            binding.titleView.setText(StringUtils.firstNonEmpty(viewModel.newsData.getPhotoUrl(), topicsText));
            binding.titleView.setVisibility(VISIBLE);
            String visitText = Utilities.getTenantString(getContext(), language, R.string.footer_topics_button);
            binding.labelView.setText(StringUtils.firstNonEmpty(viewModel.newsData.getShareCount(), visitText));
            binding.labelView.setVisibility(VISIBLE);
            binding.contentLayout.setOnClickListener(this::onTopicsClicked);
            viewModel.channelInfo = new ChannelInfo("custom_tag", viewModel.newsData.getSlug(), viewModel.newsData.getHashId(), viewModel.newsData.source.getHashId());
        } else if (("ADV".equals(viewModel.newsData.getThumbnail()) || "DEFAULT".equals(viewModel.newsData.getThumbnail())) && !TextUtils.isEmpty(viewModel.newsData.getLanguage())) {
            if (!TextUtils.isEmpty(viewModel.newsData.getPubDate())) {
                binding.subtitleView.setVisibility(VISIBLE);
                binding.subtitleView.setText(viewModel.newsData.getPubDate());
            } else {
                binding.subtitleView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(viewModel.newsData.getAuthor())) {
                binding.titleView.setVisibility(VISIBLE);
                binding.titleView.setText(viewModel.newsData.getAuthor());
            } else {
                binding.titleView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(viewModel.newsData.getRegion())) {
                binding.labelView.setVisibility(VISIBLE);
                binding.labelView.setText(viewModel.newsData.getRegion());
            } else {
                binding.labelView.setVisibility(GONE);
            }

            binding.contentLayout.setOnClickListener(this::onAdClicked);
            String channelType = "ADV".equals(viewModel.newsData.getThumbnail()) ? "custom" : "custom_default";
            viewModel.channelInfo = new ChannelInfo(channelType, viewModel.newsData.getPubDate(), viewModel.newsData.getLanguage(), viewModel.newsData.source.getHashId());
        } else {
            // Fallback: only a localized default title in the subtitle, no title, label or click
            // handler, and a default ChannelInfo holding just the source id.
            binding.subtitleView.setVisibility(VISIBLE);
            Utilities.setLocalizedText(getContext(), language, binding.subtitleView, R.string.footer_default_title);
            binding.titleView.setVisibility(GONE);
            binding.labelView.setVisibility(GONE);
            viewModel.channelInfo = new ChannelInfo("default", null, null, viewModel.newsData.source.getHashId());
        }

        // The listener is optional; when present it receives the ChannelInfo from whichever branch
        // ran.
        if (viewModel.channelListener != null)
            viewModel.channelListener.onChannelInfo(viewModel.channelInfo);
    }

    private void onTopicsClicked(final View view) {
        viewModel.onTopicsClicked();
    }

    private void onAdClicked(final View view) {
        viewModel.onAdClicked();
    }

    public void resetAd() {
        viewModel.reset();
    }

    @Override
    protected void initView() {
        // Clears the ChannelInfo so nothing from a previous item lingers; subtitleView gets the
        // title font size and titleView the body font size.
        viewModel.channelInfo = null;
        ResourceHelper helper = InShortsApp.getInstance().getViewModelFactory();
        int contentMarginLeft = helper.getDimensionPixels(getContext(), R.dimen.news_margin_left);
        setHorizontalPadding(contentMarginLeft);
        int titleFontSizePx = helper.getDimensionPixels(getContext(), R.dimen.stack_title_font_size);
        int bodyFontSizePx = helper.getDimensionPixels(getContext(), R.dimen.stack_body_font_size);
        Utilities.setTextSizePx(binding.subtitleView, titleFontSizePx);
        Utilities.setTextSizePx(binding.titleView, bodyFontSizePx);
    }

    public void setup(NewsItem newsItem) {
        viewModel.setup(newsItem);
    }

    @Override
    public void updateImageAlpha() {
        // Bookmarked articles dim rootView to 0.6 and all others to 0.3, with a null flag counted
        // as not bookmarked; a successful image load in bindContent then sets it to 0.
        if (viewModel.newsData != null && Utilities.firstNonNull(viewModel.newsData.getBookmarked(), false)) {
            binding.rootView.setAlpha(0.6f);
        } else binding.rootView.setAlpha(0.3f);
    }

    @Override
    public void setDefaultAdTextViewAutoFit(boolean premium) {
        // Enabling checks first so views already autofitting are not reset; disabling is applied
        // unconditionally.
        if (premium) {
            if (!binding.subtitleView.isAutoFit()) {
                binding.subtitleView.setAutoFit(true);
            }

            if (!binding.titleView.isAutoFit()) {
                binding.titleView.setAutoFit(true);
            }
        } else {
            binding.subtitleView.setAutoFit(false);
            binding.titleView.setAutoFit(false);
        }
    }

    public void setActivity(BaseFeedActivity activity) {
        viewModel.activity = activity;
    }

    @Override
    public void bindDfpAd() {
        clearImage();
        // Requires dfpAd to be set. Ad fields are read once here, and the click lambda captures
        // this same local, so a later change to the presenter field does not redirect clicks.
        TemplateAd dfpAd = viewModel.dfpAd;
        String imageUrl = dfpAd.getImage();
        String headline = dfpAd.getHeadline();
        String body = dfpAd.getBody();
        String cta = dfpAd.getCta();
        String campaign = dfpAd.getCampaign();
        boolean showExactText = dfpAd.isShowExactText();
        String displayType = dfpAd.getDisplayType();
        String displayPos = dfpAd.getDisplayPosition();
        // Placeholder state: rootView is dimmed and the default icon is shown until the ad image
        // arrives; dfpImageUrl is recorded for the listener's staleness check.
        binding.rootView.setAlpha(0.3f);
        binding.iconImage.setImageResource(R.drawable.bottom_bar_default);
        viewModel.dfpImageUrl = imageUrl;
        applyBackground();
        binding.labelView.setClickable(false);
        // Template ads autofit when isShowExactText() is true and always use the fixed text color
        // -2500135 rather than article colors.
        setDefaultAdTextViewAutoFit(showExactText);
        int textColor = -2500135;
        setTextColors(textColor, binding.subtitleView, binding.titleView, binding.labelView);
        if (!TextUtils.isEmpty(headline)) {
            binding.subtitleView.setVisibility(VISIBLE);
            binding.subtitleView.setText(headline);
        } else {
            binding.subtitleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(body)) {
            binding.titleView.setVisibility(VISIBLE);
            binding.titleView.setText(body);
        } else {
            binding.titleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(cta)) {
            binding.labelView.setVisibility(VISIBLE);
            binding.labelView.setText(cta);
        } else {
            binding.labelView.setVisibility(GONE);
        }

        // Only a non-empty image URL shows the thumbnail, with display type and position parsed
        // from the ad's strings.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.thumbnailImage.setDisplayType(CustomImageView.parseDisplayType(displayType));
            binding.thumbnailImage.setDisplayPosition(CustomImageView.parseDisplayPosition(displayPos));
            binding.thumbnailImage.setVisibility(VISIBLE);
            viewModel.loadImage(imageUrl, binding.thumbnailImage, new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(final Drawable drawable, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    // The result is kept only while dfpImageUrl still equals the requested model;
                    // after clearAd nulls it, for example, true consumes the result and neither
                    // view changes. On a match the drawable also goes to the icon via showImage,
                    // and false lets Glide put it on the thumbnail.
                    if (viewModel.dfpImageUrl != null && viewModel.dfpImageUrl.equals(model.toString())) {
                        binding.rootView.setAlpha(0);
                        viewModel.showImage(drawable, binding.iconImage);
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                    return false;
                }
            });
        } else
            binding.rootView.setAlpha(0.3f);

        binding.contentLayout.setOnClickListener(view -> onImageClicked(dfpAd, view));
        // A ChannelInfo of type dfp carries the headline, campaign and the ad itself, and is
        // reported the same way as in bindContent.
        viewModel.channelInfo = new ChannelInfo("dfp", headline, null, viewModel.newsData.source.getHashId(), campaign, dfpAd);
        if (viewModel.channelListener != null)
            viewModel.channelListener.onChannelInfo(viewModel.channelInfo);
    }
}
