/*
 * Shows search or topic results as a horizontally paged feed of cards, with an outer pager
 * (scrollPager) that flips between that feed and a full-story view of the current news card. The
 * presenter holds the paging state (page, pageCount, currentPosition, scrollStreak) and both
 * adapters, which setupAdapters creates and onCreate attaches. The inner pager's listener drives
 * loading more, toolbar visibility and counters, and the outer pager's listener opens or clears
 * the full story. The toolbar's alpha doubles as shared state: showChrome and hideChrome animate
 * it, and isFullStoryShown reads it back. The inflated layout sits inside a SwipeBackLayout over a
 * black backdrop whose alpha follows the swipe.
 */
package com.braletor.app.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.feed.adapter.FeedAdapter;
import app.cards.CardHolder;
import contract.SearchResultContract;
import app.model.Article;
import app.binding.ActivitySearchBinding;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.PageChangeListener;
import com.braletor.app.ui.customView.SwipeBackLayout;

import feed.FeedItem;
import feed.NewsItem;
import feed.SearchLoadingItem;

import app.model2.Country;
import app.model2.Language;
import app.model2.LinkTarget;

import pager.ZoomOutPageTransformer;

import app.util.UiUtils;

public class SearchResultActivity extends BaseFeedActivity<ActivitySearchBinding, SearchResultPresenter>
        implements SwipeBackLayout.SwipeBackListener, SearchResultContract {

    /**
     * The running snackbar fade, kept so that a new message can end the previous one before
     * starting its own.
     */
    private AnimatorSet messageAnimator = null;
    /**
     * The toolbar show or hide animation; showChrome and hideChrome both end it first, so two of
     * them never run on the toolbar at once.
     */
    private AnimatorSet pageAnimator = null;
    private ImageView backgroundView;

    @Override
    protected void initBinding() {
        // This activity is the swipe listener, so onSwipeProgress can fade the backdrop while the
        // user drags.
        SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setSwipeBackListener(this);

        // Black backdrop behind the swipe-back layout, faded out as the swipe progresses.
        backgroundView = new ImageView(this);
        backgroundView.setBackgroundColor(0xff000000);

        FrameLayout.LayoutParams backgroundParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout container = new FrameLayout(this);
        // The backdrop is added first, so it is drawn beneath the swipe-back layout added next.
        container.addView(backgroundView, backgroundParams);
        container.addView(swipeBackLayout);

        // With attachToRoot true the layout goes inside swipeBackLayout, and the outer container,
        // not the binding root, becomes the content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), swipeBackLayout, true);
        setContentView(container);
    }

    private void setupBinding() {
        // applyTheme, called two lines below, tints searchIcon again with its own colour, so this
        // white tint does not last.
        UiUtils.setImageTintRes(this, binding.searchIcon, R.color.white);
        setSupportActionBar(binding.toolbar);
        applyTheme();
    }

    private void setupViewPager() {
        // Uses the navigation adapter built in setupAdapters, so that adapter must exist before
        // this runs.
        binding.scrollPager.setAdapter(viewModel.navigationView);
        binding.scrollPager.setCurrentItem(SearchPagerAdapter.SearchPageId.CONTENT.ordinal(), false);
        binding.scrollPager.refreshPages();
        // Outer pager listener: the content page clears the full story and re-enters immersive
        // mode, while the full-story page opens the current card and leaves immersive mode.
        binding.scrollPager.addPageListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean swiped) {
                super.onPageSelected(position, swiped);
                if (position == SearchPagerAdapter.SearchPageId.CONTENT.ordinal()) {
                    binding.homeModel.fullStoryView.clearContent();
                    viewModel.logCurrentNewsView();
                    viewModel.scrollToInitialItem();
                    enableImmersiveMode();
                } else if (position == SearchPagerAdapter.SearchPageId.FULL_STORY.ordinal()) {
                    if (swiped) {
                        // Logged only for user swipes; programmatic moves from onArticleBound or
                        // the close button are not counted.
                        viewModel.analytics.logEvent("Swipe", null);
                    }
                    viewModel.refreshFeed();
                    // showNewsDetail only opens NEWS cards, so on any other card type the
                    // full-story page stays empty.
                    showNewsDetail();
                    disableImmersiveMode();
                }
            }
        });

        // The full-story close button returns to the content page with an animated scroll.
        binding.homeModel.fullStoryView.setCloseListener(SearchResultActivity.this::onCloseAction);
    }

    private void onCloseAction() {
        switchToContentPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseMedia();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeMedia();
    }

    @Override
    protected void onWindowFocus() {
        // A null scrollPager falls to the else branch, so immersive mode is enabled without
        // calling isContentPage.
        if (binding.scrollPager != null && !isContentPage()) {
            disableImmersiveMode();
        } else {
            enableImmersiveMode();
        }
    }

    /**
     * On the full-story page the article's content is paused; on the feed the current card is
     * paused instead.
     */
    private void pauseMedia() {
        if (isFullStoryPage()) {
            viewModel.logCurrentNewsView();
            binding.homeModel.fullStoryView.pauseContent();
        } else {
            viewModel.refreshFeed();
            pauseItem();
        }
    }

    /**
     * Mirrors pauseMedia, deciding from the same outer-pager page which side to resume.
     */
    private void resumeMedia() {
        if (isFullStoryPage()) {
            viewModel.trackScreenView();
            binding.homeModel.fullStoryView.resumeContent();
        } else {
            viewModel.scrollToInitialItem();
            resumeItem();
        }
    }

    @Override
    public boolean isContentPage() {
        // Pages are identified by the ordinal of SearchPageId, which is also how setupAdapters
        // maps positions to views.
        return binding.scrollPager.getCurrentItem() == SearchPagerAdapter.SearchPageId.CONTENT.ordinal();
    }

    @Override
    public boolean isFullStoryPage() {
        return binding.scrollPager.getCurrentItem() == SearchPagerAdapter.SearchPageId.FULL_STORY.ordinal();
    }

    @Override
    public void onBackPressed() {
        // Each step that handles back ends the method: first the full-story view via canGoBack,
        // then a return from the full-story page to the content page; only then does the activity
        // close.
        if (binding.homeModel.fullStoryView.canGoBack()) {
            return;
        }

        if (switchToContentPage()) {
            return;
        }

        super.onBackPressed();
        // Called after super so that the closing activity slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean switchToContentPage() {
        // Returns true only when the pager actually moved, which lets onBackPressed know the back
        // press was used.
        if (binding.scrollPager != null
                && binding.scrollPager.getCurrentItem() != SearchPagerAdapter.SearchPageId.CONTENT.ordinal()) {
            binding.scrollPager.setCurrentItem(SearchPagerAdapter.SearchPageId.CONTENT.ordinal(), true);
            return true;
        }
        return false;
    }

    @Override
    public void onSwipeProgress(float dragOffset, float alpha) {
        // The swipe layout reports alpha, and the backdrop takes its complement: alpha 0.25 gives
        // a backdrop at 0.75.
        backgroundView.setAlpha(1 - alpha);
    }

    @Override
    public void toggleChrome(Boolean isVisible) {
        if (binding.toolbar == null) {
            return;
        }

        boolean shouldDisplay;
        // A null argument toggles: a fully opaque toolbar is hidden and any other alpha is shown.
        // For example, alpha 1 makes isFullStoryShown true, so shouldDisplay is false and
        // hideChrome runs.
        if (isVisible == null) {
            shouldDisplay = !isFullStoryShown();
        } else {
            shouldDisplay = isVisible;
        }

        if (shouldDisplay) {
            // Passes manual as false, so showChrome also notifies the presenter through
            // onChromeShown.
            showChrome(false);
        } else {
            hideChrome();
        }
    }

    @Override
    public void showChrome(boolean manual) {
        // end() jumps a running animation to its final values, so the start values read below are
        // settled rather than mid-flight.
        if (pageAnimator != null && pageAnimator.isRunning()) {
            pageAnimator.end();
        }

        // A toolbar that is already fully opaque is left alone, and onChromeShown and the card
        // callback are skipped as well.
        if (isFullStoryShown()) {
            return;
        }

        // Animating from the current translation and alpha lets a partly hidden toolbar finish
        // smoothly over 200 ms.
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                binding.toolbar,
                "translationY",
                binding.toolbar.getTranslationY(),
                0);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(
                binding.toolbar,
                "alpha",
                binding.toolbar.getAlpha(),
                1);

        pageAnimator = new AnimatorSet();
        pageAnimator.playTogether(translateAnim, alphaAnim);
        pageAnimator.setDuration(200);
        pageAnimator.start();

        if (!manual) {
            viewModel.onChromeShown();
        }

        CardHolder holder = getCurrentItem();
        if (holder != null) {
            holder.onVisibilityChanged(true);
        }
    }

    @Override
    public void hideChrome() {
        if (pageAnimator != null && pageAnimator.isRunning()) {
            pageAnimator.end();
        }

        // Only a fully opaque toolbar is hidden; one at any other alpha is left as it is.
        if (!isFullStoryShown()) {
            return;
        }

        // Slides the toolbar up by its measured height; before the first measure that height is 0,
        // so the toolbar only fades.
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                binding.toolbar,
                "translationY",
                binding.toolbar.getTranslationY(),
                -binding.toolbar.getMeasuredHeight());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(
                binding.toolbar,
                "alpha",
                binding.toolbar.getAlpha(),
                0);

        pageAnimator = new AnimatorSet();
        pageAnimator.playTogether(translateAnim, alphaAnim);
        pageAnimator.setDuration(200);
        pageAnimator.start();

        CardHolder holder = getCurrentItem();
        if (holder != null) {
            holder.onVisibilityChanged(false);
        }
    }

    @Override
    public CardHolder getCurrentItem() {
        // Reads the inner feed pager, not the outer scrollPager.
        int position = binding.viewPager.getCurrentItem();
        return getItem(position);
    }

    @Override
    public void loadMoreIfNeeded() {
        // Once page reaches pageCount the adapter is marked finished; otherwise a page is fetched
        // when within two cards of the end, e.g. at position 8 or 9 of 10 items.
        if (viewModel.page >= viewModel.pageCount) {
            viewModel.adapter.markFinished();
        } else if (binding.viewPager.getCurrentItem() >= viewModel.adapter.getItemCount() - 2) {
            viewModel.fetchPage();
        }
    }

    @Override
    public void showSnackbar(String message, int delay) {
        final int DELAY_MILLIS = 1750;
        // Any delay of zero or less falls back to 1750 ms.
        int duration = delay > 0 ? delay : DELAY_MILLIS;

        boolean isDarkMode = viewModel.appState.isNightMode();

        // Ending the previous fade settles its alpha before the new message and colours are
        // applied.
        if (messageAnimator != null) {
            messageAnimator.end();
        }

        // The toast contrasts with the theme: a light background in night mode and a dark one
        // otherwise.
        binding.bottomBarModel.toastLayout.setBackgroundResource(isDarkMode ?
                R.drawable.rounded_rectangle_light_grey : R.drawable.rounded_rectangle_dark_grey);
        int texColor = UiUtils.getColorSafe(this, isDarkMode ? R.color.darkerGray : R.color.lighterGray);
        binding.bottomBarModel.toastText.setTextColor(texColor);
        // The eight keyframes are spaced evenly over the duration; at 1750 ms each step is 250 ms,
        // so the toast is fully opaque from 250 to 1250 ms, back to 0.65 at 1500 ms and gone at
        // 1750 ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(
                binding.bottomBarModel.toastLayout,
                "alpha",
                0.65f, 1f, 1f, 1f, 1f, 1f, 0.65f, 0f);

        binding.bottomBarModel.toastText.setText(message);

        messageAnimator = new AnimatorSet();
        messageAnimator.setDuration(duration);
        messageAnimator.play(alphaAnim);
        messageAnimator.start();
    }

    @Override
    public boolean isFullStoryShown() {
        // An exact comparison with 1, so any alpha mid-animation counts as not shown.
        return binding.toolbar != null && binding.toolbar.getAlpha() == 1;
    }

    @Override
    public void finishScreen() {
        // Goes through onBackPressed, so the full-story view and the page switch get the back
        // press before the activity closes.
        onBackPressed();
    }

    @Override
    public void showToast(String s) {
        showSnackbar(s, 1750);
    }

    @Override
    public int currentPosition() {
        // Returns -1 without a viewPager; currentItem maps that to null and updateAdVisibility
        // hides the menu icon.
        if (binding.viewPager != null) {
            return binding.viewPager.getCurrentItem();
        } else {
            return -1;
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition();
    }

    @Override
    public void scrollToPosition(int position, boolean smoothScroll) {
        setCurrentPage(position, smoothScroll);
    }

    @Override
    public FeedItem currentItem() {
        int position = currentPosition();
        return position >= 0 ? viewModel.adapter.getCardType(position) : null;
    }

    @Override
    public void setupAdapters() {
        // Both adapters live on the presenter, which is where onCreate and setupViewPager read
        // them from.
        viewModel.adapter = new FeedAdapter(this, viewModel.feedLoader);
        viewModel.navigationView = new SearchPagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns views that already exist in the layout instead of inflating new ones;
                // every position other than CONTENT maps to the full-story view.
                if (position == SearchPagerAdapter.SearchPageId.CONTENT.ordinal()) {
                    return binding.contentHolder;
                } else {
                    return binding.homeModel.fullStoryView;
                }
            }
        };
    }

    void updateAdVisibility() {
        // The menu icon is hidden on the first card and when no pager exists (position -1).
        if (currentPosition() <= 0) {
            binding.menuIcon.setVisibility(View.GONE);
        } else {
            binding.menuIcon.setVisibility(View.VISIBLE);
        }
    }

    public void applyTheme() {
        // Day colours are the defaults, and all four are replaced when night mode is on.
        int backgroundRes = R.color.toolbar_background_light, iconTintRes = R.color.option_back_day,
                menuTintRes = R.color.option_back_day, textRes = R.color.option_back_day;
        boolean isDarkMode = viewModel.appState.isNightMode();
        if (isDarkMode) {
            backgroundRes = R.color.toolbar_background_dark;
            iconTintRes = R.color.white;
            menuTintRes = R.color.white;
            textRes = R.color.white;
        }

        binding.toolbar.setBackgroundResource(backgroundRes);
        UiUtils.setImageTintRes(this, binding.searchIcon, iconTintRes);
        UiUtils.setImageTintRes(this, binding.menuIcon, menuTintRes);
        binding.titleText.setTextColor(UiUtils.getColorSafe(this, textRes));
    }

    @Override
    public void setArticle(String selectedTopicType, String topicName, String topicId) {
        // Puts the presenter in topic mode: not paginated, page 0, topic fields set, and query and
        // scroll target cleared; showStory sets the opposite fields.
        viewModel.paginated = false;
        viewModel.page = 0;
        viewModel.topicType = selectedTopicType;
        viewModel.fallbackQuery = topicName;
        viewModel.topicId = topicId;

        viewModel.query = null;
        viewModel.scrollToNewsId = null;

        // Html.fromHtml renders any markup in the topic name as styled text in the title.
        binding.titleText.setText(Html.fromHtml(topicName));
        viewModel.searchTag = selectedTopicType;
    }


    @Override
    public void setCurrentPage(int position, boolean animate) {
        binding.viewPager.setCurrentItem(position, animate);
    }

    @Override
    public void applyStatusBar(boolean visible) {
        applyBottomMargin(this, binding.bottomBarModel.toastLayout, visible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feed repository is refreshed, throttled, only when the app has exactly one created
        // activity.
        if (InShortsApp.getInstance().getCreatedActivityCount() == 1) {
            Language language = viewModel.appState.getTenant();
            Country country = viewModel.appState.getRegion();
            viewModel.feedRepository.refreshFeedWithThrottle(language, country);
        }

        // The toolbar and theme come first, then the outer pager, then the inner feed pager; the
        // intent is handled last, once both pagers and their listeners are attached.
        setupBinding();
        setupViewPager();
        binding.viewPager.setPagingHardwareAccelerated(false);
        binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        binding.viewPager.setAdapter(viewModel.adapter);
        updateAdVisibility();
        setupPageListener();
        viewModel.helper.handleIntent(getIntent());
    }

    private void setupPageListener() {
        // Inner feed pager listener: it updates chrome, paging, counters and the bottom bar on
        // each page change.
        binding.viewPager.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onDragStateChanged(boolean dragging) {
                super.onDragStateChanged(dragging);
                viewModel.onItemVisible(currentPosition(), dragging);
            }

            @Override
            public void onPageSelected(int position, boolean swiped) {
                super.onPageSelected(position, swiped);
                updateAdVisibility();
                viewModel.refreshFeed();

                // A page change that was not swiped resets the backward streak and the item
                // provider.
                if (!swiped) {
                    viewModel.scrollStreak = 0;
                    if (viewModel.itemProvider != null) {
                        viewModel.itemProvider.reset();
                    }
                } else {
                    CardHolder currentCard = getCurrentItem();
                    boolean isCurrentCardCacheable = currentCard != null && currentCard.isCacheable();
                    // Swiping forward resets the streak and hides the toolbar. Swiping back raises
                    // the streak: a cacheable card hides the toolbar, and any other card shows it
                    // only on the first backward step. So three backward swipes give streak 1
                    // (shown), then 2 and 3 (unchanged).
                    if (viewModel.currentPosition < position) {
                        viewModel.scrollStreak = 0;
                        toggleChrome(false);
                    } else if (viewModel.currentPosition > position) {
                        viewModel.scrollStreak++;
                        if (isCurrentCardCacheable) {
                            toggleChrome(false);
                        } else {
                            if (viewModel.scrollStreak == 1) {
                                toggleChrome(true);
                            }
                        }
                    }
                }

                // Stored only after the comparison above, which needs the previous position.
                viewModel.currentPosition = position;

                // Prefetches when fewer than five cards remain and pages are left: with 20 items,
                // position 16 leaves 4, so a page is fetched.
                if (viewModel.adapter.getItemCount() - position < 5
                        && viewModel.page < viewModel.pageCount) {
                    if (viewModel.paginated) {
                        viewModel.fetchPage();
                    } else {
                        viewModel.fetchPage();
                    }
                }

                FeedItem item = viewModel.adapter.getCardType(position);
                // NEWS cards raise the session counter; a compact loading card forces the toolbar
                // to show.
                if (item != null && item.getType() == FeedItem.ItemType.NEWS) {
                    viewModel.sessionCounter++;
                } else if (item instanceof SearchLoadingItem
                        && ((SearchLoadingItem) item).isCompact()) {
                    toggleChrome(true);
                }

                viewModel.scrollToInitialItem();
                viewModel.updateBottomBar(item);

                // The feed loader hears about position changes only once onboarding is complete.
                if (viewModel.appState.isOnboardingCompleted()) {
                    viewModel.feedLoader.onPositionChanged(position);
                }
            }
        });
    }

    @Override
    public void showStoryTitle(String title) {
        showStory(title, null, 0);
    }

    @Override
    public void showStory(String storyTitle, String newsId, int pageId) {
        // Puts the presenter in paginated story mode from pageId, scrolling to newsId, and clears
        // the topic fields that setArticle sets.
        viewModel.paginated = true;
        viewModel.page = pageId;
        viewModel.scrollToNewsId = newsId;
        viewModel.query = storyTitle;

        viewModel.topicType = null;
        viewModel.fallbackQuery = null;
        viewModel.topicId = null;

        binding.titleText.setText(storyTitle);
        viewModel.searchTag = storyTitle;
    }

    @Override
    public void bindItem(CardHolder holder) {
        // Passing null toggles the toolbar on each bind, as described in toggleChrome.
        toggleChrome(null);
    }

    @Override
    public void openLink(String url, Language tenant, boolean fromAd, LinkTarget linkTarget) {
        // The search id, tag and label travel with the link so the web view screen receives them.
        WebViewPresenter.startWebView(this, url, tenant, fromAd, linkTarget,
                viewModel.searchId,
                viewModel.searchTag,
                viewModel.searchLabel);
    }

    @Override
    public void dismissOverlay() {
        viewModel.fetchPage();
    }

    @Override
    public void goToFirstPage() {
        binding.viewPager.setCurrentItem(0, true);
    }

    void showNewsDetail() {
        FeedItem item = currentItem();
        // The cast to NewsItem relies on NEWS cards being NewsItem instances.
        if (item != null && FeedItem.ItemType.NEWS == item.getType()) {
            binding.homeModel.fullStoryView.openStory(this, ((NewsItem) item).getNewsData());
            viewModel.trackScreenView();
        }
    }

    @Override
    public void onArticleBound(Article article) {
        // Moving the outer pager fires its listener, which then opens the current card through
        // showNewsDetail.
        if (binding.scrollPager != null
                && binding.scrollPager.getCurrentItem() != SearchPagerAdapter.SearchPageId.FULL_STORY.ordinal()) {
            binding.scrollPager.setCurrentItem(SearchPagerAdapter.SearchPageId.FULL_STORY.ordinal(), true);
        }
    }

    @Override
    public SearchResultPresenter createViewModel() {
        return new SearchResultPresenter(this, this);
    }

    @Override
    public void showToast(String message, int duration) {
        showSnackbar(message, duration);
    }
}
