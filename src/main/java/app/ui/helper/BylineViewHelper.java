/*
 * Drives a card's byline, a view animator with two children holding a title text and a subtitle
 * text. attach installs shared 300 ms fade animations and gives both texts the byline font size.
 * setNews fills them from JSON custom-text lists read from the article's author name and tagline
 * fields, hiding the animator when neither yields text or when anything throws. reset,
 * resetDisplay and showSecondChild switch between the two children, each only while the animator
 * is visible.
 */
package app.ui.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import app.cards.NewsCardPresenter;
import app.model2.Article;
import app.model2.Language;
import com.braletor.app.network.models.news.NewsCustomText;
import app.notification.AppPreferences;
import com.braletor.app.ui.activities.BaseFeedActivity;
import app.util.Logger;
import app.util.Utilities;

import javax.inject.Inject;
import java.util.List;

public class BylineViewHelper extends ViewHelper {
    /**
     * Static, so every instance shares these two animation objects; the static block sets their
     * duration once per class load.
     */
    private static final Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
    private static final Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);

    static {
        fadeIn.setDuration(300L);
        fadeOut.setDuration(300L);
    }

    /**
     * Package-private so BylineViewHelperInjector, in the same package, can assign it.
     */
    @Inject
    AppPreferences repository;

    public BylineViewHelper() {
        // Fills the @Inject fields at construction, before attach or setNews can run.
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void attach(NewsCardPresenter holder) {
        // Must run first: the lines below read holder, which ViewHelper.attach assigns.
        super.attach(holder);
        holder.getBinding().viewAnimator.setInAnimation(fadeIn);
        holder.getBinding().viewAnimator.setOutAnimation(fadeOut);
        // The same size goes to both texts through setTextSizePx, so title and subtitle always
        // match.
        float bylineSize = InShortsApp.getInstance()
                .getViewModelFactory()
                .getDimension(holder.getBinding().actionBar.getContext(), R.dimen.news_byline_font_size);
        Utilities.setTextSizePx(holder.getBinding().titleText, bylineSize);
        Utilities.setTextSizePx(holder.getBinding().subtitleText, bylineSize);
    }

    @Override
    public void reset() {
        // A hidden animator keeps whatever child it had; only a visible one showing child 1 goes
        // back to child 0.
        if (holder.getBinding().viewAnimator != null
                && holder.getBinding().viewAnimator.getVisibility() == View.VISIBLE) {
            if (holder.getBinding().viewAnimator.getDisplayedChild() == 1) {
                holder.getBinding().viewAnimator.setDisplayedChild(0);
            }
        }
    }

    /**
     * Same checks and switch as reset.
     */
    public void resetDisplay() {

        if (holder.getBinding().viewAnimator != null
                && holder.getBinding().viewAnimator.getVisibility() == View.VISIBLE) {
            if (holder.getBinding().viewAnimator.getDisplayedChild() == 1) {
                holder.getBinding().viewAnimator.setDisplayedChild(0);
            }
        }
    }

    /**
     * Counterpart of resetDisplay: moves from child 0 to child 1, and does nothing if the animator
     * is hidden or child 1 is already shown.
     */
    public void showSecondChild() {
        if (holder.getBinding().viewAnimator != null
                && holder.getBinding().viewAnimator.getVisibility() == View.VISIBLE) {
            if (holder.getBinding().viewAnimator.getDisplayedChild() == 0) {
                holder.getBinding().viewAnimator.setDisplayedChild(1);
            }
        }
    }

    public void clearText() {
        // Any exception here is swallowed, so setNews always goes on to fill the texts.
        try {
            holder.getBinding().titleText.setText("");
            holder.getBinding().subtitleText.setText("");
            holder.getBinding().viewAnimator.setDisplayedChild(0);
        } catch (Exception ignore) {
        }
    }

    public void setNews(BaseFeedActivity parent, Article item, boolean isNightMode) {
        try {
            // Clearing first means a failure later in the try leaves empty texts instead of the
            // previous article's byline.
            clearText();
            long time = item.getTimestamp();
            Language sourceLanguage = getSourceLanguage(item);

            // getText renders each parsed list with the timestamp, night mode and source language.
            List<NewsCustomText> customTexts = NewsCustomText.fromJson(item.getAuthorName());
            CharSequence title = NewsCustomText.getText(customTexts, parent, isNightMode, time, sourceLanguage);

            List<NewsCustomText> subtitleTexts = NewsCustomText.fromJson(item.getTagline());
            CharSequence subtitle = NewsCustomText.getText(subtitleTexts, parent, isNightMode, time, sourceLanguage);

            // The animator is hidden only when both are null; if just one is null, the other still
            // shows and the null one is passed to setText as it is.
            if (title == null && subtitle == null) {
                holder.getBinding().viewAnimator.setVisibility(View.GONE);
            } else {
                holder.getBinding().viewAnimator.setVisibility(View.VISIBLE);
                holder.getBinding().titleText.setText(title);
                holder.getBinding().subtitleText.setText(subtitle);
            }
        } catch (Exception ex) {
            // The null check keeps the error path itself from throwing when the animator view is
            // absent.
            if (holder.getBinding().viewAnimator != null) {
                holder.getBinding().viewAnimator.setVisibility(View.GONE);
            }
            Logger.logErrorWithThrowable("BylineViewHelper", "exception in BylineViewHelper.setNews", ex);
        }
    }

    private Language getSourceLanguage(Article cardItem) {
        // Throws if source is null; setNews catches that and hides the byline.
        return Language.fromCode(cardItem.source.getLanguageCode());
    }
}
