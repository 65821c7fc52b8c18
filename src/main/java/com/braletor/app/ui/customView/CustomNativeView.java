/*
 * Renders a native article from a `NativeModel`: a banner header, a logo or vendor name, a title,
 * a byline and a body built from a list of text and image blocks. Consecutive text blocks are
 * merged into one `TextView` as paragraphs, and each image block ends the current text group.
 * `bindModel` first removes body views added by earlier binds, so the view can be rebound. Loading
 * and error states are delegated to the embedded error view. Its retry is forwarded to the share
 * listener set through `setRetryListener`.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.braletor.app.R;
import com.braletor.app.network.models.native_object.NativeContent;
import com.braletor.app.network.models.native_object.NativeModel;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseFrameView;
import app.binding.ErrorPageBinding;
import app.model2.Language;
import app.util.DateUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.Utilities;

public class CustomNativeView extends BaseFrameView<ErrorPageBinding, ShareImagePresenter> implements ShareImageView {

    /**
     * Chosen per bind from the language; applied to body text views and the byline.
     */
    private Typeface typeface;

    /**
     * Built in `onFinishInflate` with a 240dp height and shared by every body image view.
     */
    private FrameLayout.LayoutParams imageLayoutParams;
    private FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * True when the next text block must start a new `TextView`; false while text blocks are being
     * merged into the last one.
     */
    private boolean firstTextPending = true;
    private List<TextView> textViews = new ArrayList<>();
    // Children of bottomLayout from the layout itself (the banner); body views are added after them.
    private int layoutChildCount;

    public CustomNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Counted once, before any body views exist, so `bindModel` can remove exactly the views
        // appended after the layout's own children.
        layoutChildCount = binding.bottomLayout.getChildCount();
    }

    @Override
    public ShareImagePresenter createViewModel() {
        return new ShareImagePresenter(this, getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // Any failure here is only logged. Later image blocks would then get null layout
            // params and the error view no retry callback.
            imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.dpToPx(240, getContext()));
            binding.errorView.getViewModel().setOnRetry(() -> notifyRetry());
            // Logo is fitted whole and anchored at the start of the spare axis, since position 0
            // with contain puts the leftover space after it.
            binding.emptyImage.setDisplayPosition(0.0f);
            // contain
            binding.emptyImage.setDisplayType(4);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("CustomNativeView", "Problem in initializing custom view: Custom Native View", e);
        }
    }

    /**
     * Retry from the error view is routed to `shareListener`; nothing happens if no listener has
     * been set.
     */
    private void notifyRetry() {
        if(viewModel.shareListener != null) {
            viewModel.shareListener.onShare();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_native;
    }

    /**
     * An empty or null author gives just the formatted date; otherwise the result is "By -
     * <author> / <date>".
     */
    private static String formatByline(String author, long date, Language language) {
        String dd = DateUtils.formatDate(date);
        if (TextUtils.isEmpty(author)) {
            return dd;
        } else {
            return String.format("By - %s / %s", author, dd);
        }
    }

    /**
     * Blocks that are null, lack a property map, or are neither text nor image are skipped without
     * changing the merge state.
     */
    private void addContentView(NativeContent nativeContent) {
        if (nativeContent == null || nativeContent.propertyMap == null) {
            return;
        }

        if (nativeContent.isTextView()) {
            // The HTML is flattened to a plain string, so markup formatting is not kept in the
            // body text.
            String message = Html.fromHtml(nativeContent.propertyMap.textValue).toString();
            if (firstTextPending) {
                TextView textView = new TextView(getContext());
                textView.setPadding(Utilities.dpToPx(16.0f, getContext()), 0, Utilities.dpToPx(16.0f, getContext()), Utilities.dpToPx(12.0f, getContext()));
                textView.setTextSize(16.0f);
                textView.setLayoutParams(textLayoutParams);
                textView.setText(message);
                textView.setTextColor(UiUtils.getColorSafe(getContext(), R.color.text_color_content));
                textView.setLineSpacing(Utilities.dpToPx(4.0f, getContext()), 1.0f);
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
                textViews.add(textView);
                binding.bottomLayout.addView(textView);
                firstTextPending = false;
            } else {
                // Reaching here requires `firstTextPending` to be false, which only happens after
                // a `TextView` was added to `textViews`, so the list is never empty.
                setText(message);
            }
        } else if (nativeContent.isImageView()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewModel.loadPreview(nativeContent.propertyMap.imageSource, imageView);
            binding.bottomLayout.addView(imageView);
            // The next text block starts a fresh `TextView` below this image. For text, text,
            // image, text: two text views, the first holding two paragraphs.
            firstTextPending = true;
        }
    }

    // appends the text to the last text view as a new paragraph
    private void setText(String message) {
        // Joins with a blank line between the existing text and the new paragraph.
        String currentText = textViews.get(textViews.size() - 1).getText().toString();
        textViews.get(textViews.size() - 1).setText(String.format("%s\n\n%s", currentText, message));
    }

    public void showLoading() {
        // Shows the share control and progress and puts the error view into its loading state.
        viewModel.shareVisible.set(true);
        viewModel.progressVisible.set(true);
        binding.errorView.showLoading();
    }

    public void bindModel(NativeModel nativeModel, Language language) {
        // Resets the merge state and clears the body views added to bottomLayout by an earlier bind.
        binding.bottomLayout.removeViews(layoutChildCount, binding.bottomLayout.getChildCount() - layoutChildCount);
        textViews = new ArrayList<>();
        firstTextPending = true;

        // Hindi uses Roboto Regular and all other languages use Helvetica Neue Light.
        typeface = ResourcesCompat.getFont(getContext(), language == Language.HINDI ? R.font.roboto_regular : R.font.helvetica_neue_light);

        binding.scrollView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);

        // Without a banner URL the whole header is hidden rather than left empty.
        if (!TextUtils.isEmpty(nativeModel.bannerImageUrl)) {
            viewModel.loadImage(nativeModel.bannerImageUrl, binding.headerLayout.icon);
        } else {
            binding.headerLayout.getRoot().setVisibility(View.GONE);
        }

        // Logo takes precedence over vendor text; with neither, the whole logo area is hidden.
        if (!TextUtils.isEmpty(nativeModel.logoImageUrl)) {
            viewModel.loadFitImage(nativeModel.logoImageUrl, binding.emptyImage);
            binding.emptyImage.setVisibility(VISIBLE);
        } else if(!TextUtils.isEmpty(nativeModel.vendor)){
            binding.messageText.setText(nativeModel.vendor);
            binding.messageText.setVisibility(VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(nativeModel.logoImageBackground)) {
            // An unparseable colour string falls back to white.
            binding.contentLayout.setBackgroundColor(UiUtils.parseColorOrDefault(nativeModel.logoImageBackground, Color.WHITE));
        }

        if (nativeModel.title != null) {
            // Title uses the regular Helvetica Neue weight for emphasis, except Hindi, which keeps
            // Roboto Regular.
            Typeface boldTypeface = ResourcesCompat.getFont(getContext(), language == Language.HINDI ? R.font.roboto_regular : R.font.helvetica_neue);
            binding.subtitleText.setTypeface(boldTypeface);
            binding.subtitleText.setTextColor(UiUtils.getColorSafe(getContext(), R.color.text_color_subtitle));
            binding.subtitleText.setText(Html.fromHtml(nativeModel.title));
        }

        // The byline, and the author inside it, only appear when a publish time exists.
        if (nativeModel.publishedAt != null) {
            binding.titleText.setVisibility(VISIBLE);
            binding.titleText.setTypeface(typeface);
            binding.titleText.setText(formatByline(nativeModel.author, nativeModel.publishedAt, language));
        }

        // Blocks are appended in list order after the layout's own children.
        if (nativeModel.nativeContents != null) {
            for (NativeContent nativeContent : nativeModel.nativeContents) {
                addContentView(nativeContent);
            }
        }
    }

    public void showError() {
        viewModel.shareVisible.set(true);
        viewModel.progressVisible.set(true);
        // Routes through the error view, which also hides the network-dependent texts if offline;
        // the arguments map to its icon, button, title and subtitle slots.
        binding.errorView.setErrorContent(R.drawable.ic_error, R.string.native_btn_text, R.string.native_error_message_title, R.string.native_error_message);
    }

    /**
     * Listener is stored on the presenter.
     */
    public void setBackPressListener(ShareImagePresenter.ShareDismissListener listener) {
        viewModel.dismissListener = listener;
    }

    public void setRetryListener(ShareImagePresenter.ShareListener listener) {
        viewModel.shareListener = listener;
    }

}
