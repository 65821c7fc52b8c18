/*
 * Hosts the card's bottom strip, showing either a PollView or an AdView according to the
 * presenter's viewType, with a SocialActionView panel that slides over it. bind must run first,
 * since it fetches the three child views and the activity that other methods use. setupNews then
 * prepares one item, sizing the bar and choosing which child is shown and which is reset. Showing
 * or hiding the social panel animates its bottom frame and the poll's alpha together and informs
 * the activity. Image, poll and ad calls are routed only to the child that matches the current
 * viewType.
 */
package com.braletor.app.ui.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import ui.base.BaseFrameView;

import app.binding.BaseFeedBinding;

import app.cards.NewsCardPresenter;

import feed.NewsItem;

import app.model2.Language;

import app.events.PollEvent;
import app.events.PollListener;

import app.feed.TagRepository;

import app.notification.ResourceHelper;

import app.util.Utilities;

public class BottomBarView extends BaseFrameView<BaseFeedBinding, FeedCardModel> implements BottomBarListener {
    BaseFeedActivity activity;
    NewsCardPresenter cardManager;

    AdView adView;
    PollView pollView;
    SocialActionView socialActionView;
    /**
     * fullHeight is the bar height for the current viewType; labelOffset is both the social
     * panel's height and the distance its frame slides when hidden.
     */
    private int fullHeight;
    private int labelOffset;

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts the context, so the view must be inflated with a BaseFeedActivity context.
     */
    private BaseFeedActivity getCardActivity() {
        return (BaseFeedActivity) getContext();
    }

    /**
     * Returns whether it hid the panel, which lets toggleSocial choose between hiding and showing;
     * hiding also resets the card footer.
     */
    private boolean hideSocialActions() {
        if (socialActionView.getVisibility() == VISIBLE) {
            animateHide();
            cardManager.getCardFooter().resetDisplay();
            return true;
        }
        return false;
    }

    private void showSocialActions() {
        animateShow();
        cardManager.getCardFooter().showSecondChild();
    }

    public void toggleSocial() {
        if (!hideSocialActions())
            showSocialActions();
    }

    @Override
    public FeedCardModel createViewModel() {
        return new FeedCardModel(this, getContext());
    }

    /**
     * Must run after viewType is set. In poll mode the social panel leaves the label strip
     * uncovered: a 200px poll height with a 40px label gives a labelOffset of 160 and a 160px
     * social view. Other modes use the full stack height for both.
     */
    private void updateHeights() {
        ResourceHelper helper = InShortsApp.getInstance().getViewModelFactory();
        Context context = getContext();
        fullHeight = helper.getDimensionPixels(context, viewModel.viewType == FeedCardModel.BottomViewType.POLL ? R.dimen.poll_view_height : R.dimen.stack_height);
        Utilities.setViewHeight(BottomBarView.this, fullHeight);
        if (viewModel.viewType == FeedCardModel.BottomViewType.POLL) {
            int labelHeight = helper.getDimensionPixels(getContext(), R.dimen.poll_view_label_height);
            labelOffset = fullHeight - labelHeight;
        } else {
            labelOffset = fullHeight;
        }

        Utilities.setViewHeight(socialActionView, labelOffset);
    }

    @Override
    protected void initView() {
        super.initView();
        // With this off, the frame measures only children that are not GONE.
        setMeasureAllChildren(false);
    }

    void animateHide() {
        // A single target value animates from the current translation, so a hide started mid-show
        // continues from where the frame is.
        ObjectAnimator translate = ObjectAnimator.ofFloat(socialActionView.getBinding().bottomFrame, View.TRANSLATION_Y, labelOffset);
        translate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // The panel becomes GONE only after it has slid out, and the poll returns to full
                // opacity.
                socialActionView.setVisibility(GONE);
                pollView.setAlpha(1);
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                activity.onSocialViewHidden();
            }
        });
        ObjectAnimator scale = ObjectAnimator.ofFloat(pollView, View.ALPHA, 0.6f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translate, scale);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    void animateShow() {
        // Starts from labelOffset, just below the panel's own area, and slides to 0 while the poll
        // fades to 0.6.
        ObjectAnimator translate = ObjectAnimator.ofFloat(socialActionView.getBinding().bottomFrame, View.TRANSLATION_Y, labelOffset, 0);
        translate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                Language lang = Language.fromCode(viewModel.newsItem.getNewsData().source.getLanguageCode());
                // One-time hint: if it is not yet learned, sharing is possible and relevancy is
                // enabled for the item's language, the right frame's on-screen bounds go to the
                // activity and the flag is stored so later shows skip this. An exception drops the
                // hint without setting the flag.
                if (!viewModel.preferences.isLearnedAboutRelevancy() && binding.socialActionView.getViewModel().canShare && viewModel.preferences.isRelevancyEnabled(lang)) {
                    try {
                        Rect rect = new Rect();
                        binding.socialActionView.getBinding().rightFrame.getGlobalVisibleRect(rect);
                        activity.onPlayerBounds(rect);
                        viewModel.preferences.setLearnedAboutRelevancy(true);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAnimationStart(final Animator animator) {
                // The panel must be visible as the slide begins, or the animation would not be
                // seen.
                socialActionView.setVisibility(VISIBLE);
                activity.setOverlayVisible(false);
                activity.onPlayerReset();
            }
        });
        ObjectAnimator scale = ObjectAnimator.ofFloat(pollView, View.ALPHA, 1f, 0.6f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translate, scale);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    public void bind(NewsCardPresenter manager) {
        // Caches the activity and children; the other methods dereference these fields, so bind
        // must come before them.
        activity = getCardActivity();
        cardManager = manager;
        adView = binding.adView;
        pollView = binding.pollView;
        socialActionView = binding.socialActionView;
        socialActionView.bind(activity, manager, this);
        adView.setActivity(activity);
        pollView.refreshDimensions();
        updateHeights();
    }

    public void refreshSocial() {
        socialActionView.reset();
        socialActionView.refresh();
    }

    /**
     * Drops null images and routes the rest by viewType; AdView may still ignore the image when it
     * already has its own.
     */
    public void setImage(final Drawable image) {
        if (image == null) {
            return;
        } else if (viewModel.viewType == FeedCardModel.BottomViewType.POLL) {
            pollView.loadImage(image);
        } else if (viewModel.viewType == FeedCardModel.BottomViewType.DEFAULT) {
            adView.applyImage(image);
        }
    }

    public void clearViews() {
        adView.clearAd();
        socialActionView.setVisibility(GONE);
        pollView.setAlpha(1);
    }

    public void setSocialVisible(boolean b) {
        if (!b) {
            socialActionView.setVisibility(GONE);
            pollView.setAlpha(1);
        } else
            showSocialActions();
    }

    public void setSocialAction(TagRepository.TagRequest actionType) {
        socialActionView.setAction(actionType);
    }

    public void refreshCount() {
        socialActionView.refreshCount();
    }

    public void resetSocialView() {
        socialActionView.reset();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_bar;
    }

    public void startSocial() {
        socialActionView.start();
    }

    public void setPollListener(PollListener listener) {
        if (viewModel.viewType == FeedCardModel.BottomViewType.POLL) {
            pollView.onPollLoaded(listener);
        }
    }

    public void setPollEvent(PollEvent event) {
        if (viewModel.viewType == FeedCardModel.BottomViewType.POLL) {
            pollView.onPollEventReceived(event);
        }
    }

    public void refreshAd() {
        if (viewModel.viewType == FeedCardModel.BottomViewType.DEFAULT)
            adView.getViewModel().refresh();
    }

    public void setupNews(NewsItem newsItem) {
        // setNewsItem runs before updateHeights and the branches below, which all read viewType.
        viewModel.setNewsItem(newsItem);
        updateHeights();
        socialActionView.setup(newsItem.getNewsData());
        // Each new item starts with the social panel hidden and the poll fully opaque.
        socialActionView.setVisibility(GONE);
        pollView.setAlpha(1);
        // The shown child is set up and the hidden one reset, so the unused view keeps no data
        // from an earlier item; any other viewType changes neither child.
        if (viewModel.viewType == FeedCardModel.BottomViewType.POLL) {
            adView.setVisibility(GONE);
            pollView.setVisibility(VISIBLE);
            adView.resetAd();
            pollView.setup(newsItem.getNewsData());
        } else if (viewModel.viewType == FeedCardModel.BottomViewType.DEFAULT) {
            pollView.setVisibility(GONE);
            adView.setVisibility(VISIBLE);
            pollView.resetView();
            adView.setup(newsItem);
        }
    }

    public void release() {
        socialActionView.release();
        pollView.release();
    }

    public FeedCardModel.BottomViewType getBottomViewType() {
        return viewModel.viewType;
    }

    /**
     * Themes the poll for day or night mode and binds the ad again (a stack ad loaded since is
     * taken); the social panel follows the card.
     */
    public void applyTheme() {
        pollView.applyThemeColors();
        refreshAd();
    }
}
