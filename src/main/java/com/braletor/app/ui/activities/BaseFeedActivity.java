/*
 * Base screen for a card feed whose view model is also exposed as presenter. It moves between
 * cards by position, pauses and resumes the adapter's current card, and owns an optional YouTube
 * view that it releases on destroy. handleSwipe reads the view model's scrollStreak to pick a
 * direction, and goToNextItem and goToPreviousItem keep the target inside the adapter's range
 * before scrolling with animation. Subclasses supply card binding, link opening, toasts, overlay
 * dismissal, the current item and the focus hook.
 */
package com.braletor.app.ui.activities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.youtube.YoutubeView;

import app.feed.adapter.CardPagerAdapter;
import ui.base.BaseActivity;
import app.cards.CardHolder;
import contract.FeedContract;
import app.model.Article;
import app.model2.Language;
import app.model2.LinkTarget;
import app.model2.GalvozoType;
import app.util.Utilities;

public abstract class BaseFeedActivity<B extends ViewDataBinding, VM extends BaseFeedPresenter> extends BaseActivity<B, VM> implements
        FeedContract {

    /**
     * Set from outside through setYoutubeView; onDestroy destroys its player and drops the
     * reference.
     */
    private YoutubeView youtubeView;

    /**
     * The same object as viewModel, under the name HomeActivity uses.
     */
    protected VM presenter;

    /**
     * Screens that name their view model a presenter override createPresenter instead.
     */
    public VM createPresenter() {
        return null;
    }

    @Override
    public VM createViewModel() {
        // Stores whatever createPresenter builds before returning it, so presenter and the
        // returned view model are one object; with the default createPresenter both are null.
        return presenter = createPresenter();
    }

    @Override
    public boolean isActive() {
        // Only a resumed screen counts as active, so a started but paused screen reports false and
        // the presenter's auto-advance skips moving on.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void moveToNextCard() {
        goToNextItem();
    }

    public void applyBottomMargin(Context context, View target, boolean hasPoll) {
        // Margin is the poll or stack height in pixels plus 8 dp converted to pixels; at a display
        // density of 2 the extra part is 16 px.
        final int newBottomMargin = InShortsApp.getInstance().getViewModelFactory().getDimensionPixelSize(context, hasPoll ? R.dimen.poll_view_height : R.dimen.stack_height) +
                Utilities.dimensionToPixels(8f, context.getResources().getDisplayMetrics());
        // The cast needs the target's parent to give it margin layout params; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        // Layout params are reapplied only on a real change, which avoids a new layout pass on
        // every call with the same value.
        if (layoutParams.bottomMargin != newBottomMargin) {
            layoutParams.bottomMargin = newBottomMargin;
            target.setLayoutParams(layoutParams);
        }
    }

    public abstract void bindItem(CardHolder item);

    public abstract void onArticleBound(Article article);

    public void handleSwipe() {
        // A streak of zero or more goes forward; only a negative streak, meaning recent backward
        // swipes, goes back.
        if (viewModel.scrollStreak >= 0) {
            goToNextItem();
        } else {
            goToPreviousItem();
        }
    }

    public abstract void openLink(String url, Language language, boolean fromAd, LinkTarget linkHandler);

    protected void enableImmersiveMode() {
        // Flags apply only when the factory setting allows; the sticky immersive flag lets the
        // bars reappear briefly on an edge swipe and hide again.
        if (InShortsApp.getInstance().getViewModelFactory().isImmersiveModeEnabled())
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    public void goToPreviousItem() {
        final int position = getCurrentPosition();
        // On the first card nothing happens.
        if (position > 0) {
            scrollToPosition(position - 1, true);
        }
    }

    public void goToNextItem() {
        final int position = getCurrentPosition();
        // The last valid index is count minus one; with no items that is -1, so no scroll happens.
        if (position < viewModel.getItemCount() - 1) {
            scrollToPosition(position + 1, true);
        }
    }

    /**
     * A swipe to the right, as a custom card's page asks for one; the home screen opens its
     * navigation page, other feeds stay.
     */
    public void onSwipeRight() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset mean the player is destroyed at most once, and only if a
        // view was ever registered.
        if (youtubeView != null) {
            youtubeView.destroyPlayer();
            youtubeView = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing focus is ignored; only regaining it calls the subclass hook.
        if (hasFocus) {
            onWindowFocus();
        }
    }

    protected abstract void onWindowFocus();


    public void onFeedEvent(GalvozoType galvozoType) {
    }


    public abstract void dismissOverlay();


    protected void disableImmersiveMode() {
        // Clearing every flag undoes all of enableImmersiveMode's flags at once, bringing the
        // system bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void onPlayerBounds(Rect playerBounds) {
    }

    public void onPlayerReset() {
    }

    /**
     * Hooks of the card's social panel, as onPlayerBounds and onPlayerReset: it has started to
     * hide, and it asks for what lies over the feed to hide as it slides up.
     */
    public void onSocialViewHidden() {
    }

    public void setOverlayVisible(boolean visible) {
    }


    public VM getViewModel2() {
        return viewModel;
    }

    public YoutubeView getYoutubeView() {
        return youtubeView;
    }

    public void setYoutubeView(YoutubeView youtubeView) {
        this.youtubeView = youtubeView;
    }

    @Override
    public abstract CardHolder getCurrentItem();

    @Override
    public CardHolder getItem(int targetPosition) {
        CardPagerAdapter adapter = viewModel.getFeedAdapter();
        // Looks the card up in the view model's adapter; unlike pauseItem, there is no check here
        // for a missing adapter.
        CardHolder cardHolder = adapter.getCardAt(targetPosition);
        return cardHolder;
    }

    @Override
    public void pauseItem() {
        // Skips quietly while the view model has no adapter yet.
        if (viewModel.getFeedAdapter() != null)
            viewModel.getFeedAdapter().pauseCurrentCard();
    }

    @Override
    public void resumeItem() {
        if (viewModel.getFeedAdapter() != null)
            viewModel.getFeedAdapter().resumeCurrentCard();
    }

    /**
     * Shows a message over the feed for the given milliseconds.
     */
    public abstract void showToast(String message, int duration);

    /**
     * Shows a message over the feed for the default time.
     */
    public void showToast(String message) {
        // Passes 0 as the duration, so the subclass's two-argument version decides what a zero
        // duration shows.
        showToast(message, 0);
    }
}
