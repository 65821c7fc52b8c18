/*
 * Runs the home screen of a news card feed. A horizontal home pager switches between a navigation
 * page with category search, a content page holding a vertical card pager, and a full-story view,
 * while a shared canvas stacks coach-mark and dialog fragments over them. The activity is the view
 * for FeedPresenter, which owns the feed data, preferences and analytics; it forwards lifecycle,
 * paging, refresh and permission events to the presenter and redraws the toolbar, new-feed banner
 * and toast in response. onCreate must inject fields and run the setup methods in order, because
 * the card pager is given the adapter that setupFragmentManager creates. A static flag, set while
 * a coach mark shows, makes dispatchTouchEvent swallow every touch until allowTouches clears it.
 */
package com.braletor.app.ui.activities;

import androidx.appcompat.app.AppCompatDelegate;
import com.firebase.ui.auth.IdpResponse;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feed.adapter.FeedPagerAdapter;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.common.OnAppKilledService;
import com.braletor.app.ui.activities.HomePagerAdapter.HomePageId;
import com.braletor.app.ui.customView.PageChangeListener;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;
import com.braletor.app.ui.widget.WidgetProvider;

import app.model.Article;

import contract.HomeView;

import app.notification.AppPreferences;
import data.RefreshHelper;

import app.binding.MainBinding;

import feed.FeedItem;
import feed.NewsItem;

import java.util.List;

import javax.inject.Inject;

import app.model2.CategorySelection;
import app.model2.Country;
import app.model2.Language;
import app.model2.LinkTarget;
import app.model2.GalvozoType;

import app.galvozo.SearchIntroGalvozoFragment;
import app.galvozo.PermissionDialogViewModel;
import app.galvozo.PermissionDialogFragment;
import app.galvozo.FullStoryGalvozoFragment;
import app.galvozo.GalvozoFragment;
import app.galvozo.QuickArticleGalvozoFragment;
import app.galvozo.RelevancyGalvozoFragment;

import app.cards.DoneCardHolder;
import app.cards.CardHolder;
import app.cards.BaseCard;
import app.cards.NewsCardPresenter;

import sync.SyncScheduler;

import pager.ZoomOutPageTransformer;

import util.AutoStartUtils;
import util.BatteryUtils;
import util.LocaleUtils;
import app.util.PermissionUtils;
import app.util.UiUtils;

public class HomeActivity extends BaseFeedActivity<MainBinding, FeedPresenter>
    implements View.OnTouchListener, GestureDetector.OnGestureListener, HomeView {
  /**
   * Runtime permissions requested by requestNotificationPermission; the same array is checked
   * first and passed to the request, so the answer lines up with what was asked.
   */
  public static final String[] PERMISSIONS;

  /**
   * Static, so one value covers every instance of the activity; onCreate and onResume clear it, so
   * a flag left set by a closed screen cannot block touches on a new one.
   */
  private static boolean suppressTouch;

  static {
    // Lets vector drawables load from resources on older platforms; it runs once when the class
    // loads, before any layout is inflated.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    PERMISSIONS = new String[]{"android.permission.POST_NOTIFICATIONS"};
    suppressTouch = false;
  }

  /**
   * Set in setupFragmentManager, so any method that uses it must run after onCreate has called
   * that.
   */
  FragmentManager fragmentManager;
  @Inject SyncScheduler syncScheduler;
  @Inject AppPreferences preferences;

  private GestureDetector gestureDetector;
  private HomePagerAdapter pagerAdapter;
  private CategoriesWithSearchFragment searchFragment;

  /**
   * Each animator field holds the last animation of one kind, so a new one can end it first:
   * showAnimator for the toast fade, hideAnimator for both showing and hiding the toolbar, and
   * touchAnimator for the button press scaling.
   */
  AnimatorSet showAnimator = null;
  AnimatorSet hideAnimator = null;
  AnimatorSet touchAnimator = null;

  /**
   * Onboarding cards can sit at position 0 or 1, so both places are checked; a null item at either
   * place counts as no onboarding card.
   */
  private boolean hasOnboardingItem() {
    FeedItem topStory = presenter.getFeedItem(0);
    if (topStory != null && FeedItem.ItemType.ONBOARDING == topStory.getType()) {
      return true;
    }

    FeedItem suggestedLanguages = presenter.getFeedItem(1);
    return suggestedLanguages != null && FeedItem.ItemType.ONBOARDING == suggestedLanguages.getType();
  }

  /**
   * The top of the window's visible frame is the height taken by the status bar above the window,
   * which getPlayerRect subtracts to turn screen coordinates into window ones.
   */
  private int getStatusBarOffset() {
    Rect visibleRect = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
    int statusBarHeight = visibleRect.top;
    return statusBarHeight;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override
  public FeedPresenter createPresenter() {
    return new FeedPresenter(this, this);
  }

  private void checkPendingActions() {
    presenter.checkPendingActions();
  }

  @Override
  public void requestNotificationPermission() {
    // Posting notifications is a runtime permission only from Android 13 (TIRAMISU), so earlier
    // versions return at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      return;
    }

    // Not asked again once granted, or once a denial has been stored by handlePermissionResult.
    if (PermissionUtils.hasPermissions(PERMISSIONS) || preferences.isNotificationPermissionDenied()) {
      return;
    }

    // Request code 6878 is what onRequestPermissionsResult matches to send the answer to
    // handlePermissionResult rather than to a fragment.
    ActivityCompat.requestPermissions(this, PERMISSIONS, 6878);
  }

  /**
   * Denied wins when both flags are set. A denial stores the denial and marks the prompt handled,
   * a skip only marks it handled, and a grant stores nothing. The denial count sent to analytics
   * is read after a denial has been recorded.
   */
  private void handlePermissionResult(boolean permissionDenied, boolean permissionSkipped) {
    String result;
    if (permissionDenied) {
      result = "DENIED";
      preferences.setNotificationPermissionDenied();
      presenter.preferences.setNotificationPromptHandled();
    } else if (permissionSkipped) {
      result = "SKIPPED";
      presenter.preferences.setNotificationPromptHandled();
    } else {
      result = "ALLOWED";
    }
    presenter.analytics.sendNotificationPermissionResult(result, preferences.getNotificationPermissionDeniedCount());
  }

  /**
   * A grant is reported as the answer to the permission request is.
   */
  @Override
  public void onPermissionGranted() {
    handlePermissionResult(false, false);
  }

  @Override
  public void showOemPermissionPrompt(String oem) {
    // The shown flag is stored before the branches, for any oem string, including one that opens
    // no dialog.
    presenter.preferences.setOemPromptShown(true);

    // Both branches look up their texts for the preferred language and report the prompt and the
    // user's choice to analytics; allowing also calls the auto-start or battery settings helper.
    if ("xiaomi".equalsIgnoreCase(oem)) {
      presenter.analytics.trackOemPromptShown();
      Language language = presenter.preferences.getLanguage();
      String title = LocaleUtils.getString(this, language, R.string.ask_auto_start_permission_title);
      String text = LocaleUtils.getString(this, language, R.string.ask_auto_start_permission_message);
      String negative = LocaleUtils.getString(this, language, R.string.later);
      String positive = LocaleUtils.getString(this, language, R.string.allow_auto_start);
      // The dialog reaches the canvas through addFragment, which pushes a back-stack entry, so the
      // dismiss callback pops that entry again.
      showPermissionDialog(title, text, null, positive, negative,
          new PermissionDialogViewModel.DefaultPermissionResultListener() {
            @Override
            public void onAllowed(PermissionDialogFragment dialog) {
              presenter.analytics.trackOemPromptAction(true);
              dialog.dismiss();
              AutoStartUtils.openAutoStartSettings(HomeActivity.this);
            }

            @Override
            public void onDenied(PermissionDialogFragment dialog) {
              presenter.analytics.trackOemPromptAction(false);
              dialog.dismiss();
            }
          },
          () -> onAutoStartDialogDismissed());
    } else if ("oneplus".equalsIgnoreCase(oem)) {
      presenter.analytics.trackOemPromptShown();
      Language language = presenter.preferences.getLanguage();
      String title = LocaleUtils.getString(this, language, R.string.ask_disable_battery_optimization_title);
      String text = LocaleUtils.getString(this, language, R.string.ask_disable_battery_optimization_message);
      String negative = LocaleUtils.getString(this, language, R.string.later);
      String positive = LocaleUtils.getString(this, language, R.string.disable_battery_optimization);
      showPermissionDialog(title, text, null, positive, negative,
          new PermissionDialogViewModel.DefaultPermissionResultListener() {
            @Override
            public void onAllowed(PermissionDialogFragment dialog) {
              presenter.analytics.trackOemPromptAction(true);
              dialog.dismiss();
              BatteryUtils.openBatterySettings(HomeActivity.this);
            }

            @Override
            public void onDenied(PermissionDialogFragment dialog) {
              presenter.analytics.trackOemPromptAction(false);
              dialog.dismiss();
            }
          },
          () -> onBatteryDialogDismissed());
    }
  }

  /**
   * Both dismiss callbacks pop the top back-stack entry, which is the dialog entry pushed by
   * addFragment.
   */
  private void onAutoStartDialogDismissed() {
    getSupportFragmentManager().popBackStack();
  }

  private void onBatteryDialogDismissed() {
    getSupportFragmentManager().popBackStack();
  }

  /**
   * setupPager finds the search fragment, so it must run before anything that uses searchFragment;
   * updateSearchIcon sets the menu drawable that applyThemeColors reads back, so it must come
   * first.
   */
  public void setupViews() {
    enableToolbarTouch();
    setupPager();
    updateSearchIcon();
    applyThemeColors();
  }

  /**
   * The feed adapter is created here because setupPageListener hands presenter.feedAdapter to the
   * card pager and runs after this. The back-stack listener keeps the canvas visible only while
   * entries exist.
   */
  public void setupFragmentManager() {
    gestureDetector = new GestureDetector(this, this);
    fragmentManager = getSupportFragmentManager();
    fragmentManager.addOnBackStackChangedListener(() -> updateBadge());

    presenter.feedAdapter = new FeedPagerAdapter(this, presenter);
    binding.fullStory.fullStoryView.setCloseListener(() -> handleBack());
  }

  public void setupPageListener() {
    // Listener for the vertical card pager. FeedPresenter.isPageSettled is a static flag that
    // records whether the pager is at rest; onFeedEvent reads it before showing a sticky coach
    // mark.
    PageChangeListener pageChangeListener = new PageChangeListener() {
      @Override
      public void onSwipeFinished(boolean isOpening) {
        super.onSwipeFinished(isOpening);
        FeedPresenter.isPageSettled = true;
        presenter.pageTracker.onPageSettled(getCurrentPosition(), isOpening);
      }

      @Override
      public void onPageSelected(int position, boolean userInitiated) {
        super.onPageSelected(position, userInitiated);
        presenter.pageTracker.onPageSelected(position, userInitiated);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // An offset strictly between 0 and 1 means two cards are on screen: an offset of 0.4 marks
        // the pager unsettled, 0.0 marks it settled.
        boolean isTransitioning = 0.0f < positionOffset && positionOffset < 1.0f;
        FeedPresenter.isPageSettled = !isTransitioning;
      }

      @Override
      public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
      }
    };

    // Hardware acceleration is turned off while paging, and the zoom-out transformer is set with
    // reversed drawing order.
    binding.newsPager.setPagingHardwareAccelerated(false);
    binding.newsPager.setAdapter(presenter.feedAdapter);
    binding.newsPager.setPageTransformer(true, new ZoomOutPageTransformer());
    binding.newsPager.setOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void onPageSettled(CardHolder itemPosition) {
    boolean isBarShown = isBarShown();
    toggleToolbar(null);

    presenter.onPageSettled();

    if (!isBarShown && itemPosition instanceof NewsCardPresenter) {
      presenter.fetchMore();
    }
  }

  @Override
  public void pauseFullStory() {
    binding.fullStory.fullStoryView.pauseContent();
  }

  /**
   * Only news items open in the full-story view; any other type leaves the view as it was and
   * tracks nothing.
   */
  void loadFullStory() {
    FeedItem feedItem = getCurrentFeedItem();
    if (feedItem != null && FeedItem.ItemType.NEWS == feedItem.getType()) {
      binding.fullStory.fullStoryView.openStory(HomeActivity.this, ((NewsItem) feedItem).getNewsData());
      presenter.analytics.trackFullStoryLoaded();
    }
  }

  @Override
  public void scrollFullStoryToTop() {
    binding.fullStory.fullStoryView.scrollToTop();
  }

  /**
   * Replaces whatever the canvas shows and pushes a back-stack entry with the same name as the
   * tag, so back removes it.
   */
  @Override
  public void showRelevancyGalvozo(Rect initialRect) {
    RelevancyGalvozoFragment fragment = new RelevancyGalvozoFragment.Builder().setBounds(initialRect).build();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragments_canvas, fragment, "RelevancyPugFragment");
    transaction.addToBackStack("RelevancyPugFragment");
    transaction.commit();
  }

  /**
   * The bottom bar reports where its relevancy button is the first time it opens: the relevancy
   * coach mark points at it.
   */
  @Override
  public void onPlayerBounds(Rect playerBounds) {
    showRelevancyGalvozo(playerBounds);
  }

  /**
   * Returns the go-to-top button's bounds in window coordinates. Example: a button with a global
   * top of 150 and a status bar height of 63 gives a rect top of 87.
   */
  public Rect getPlayerRect() {
    int statusBarHeight = getStatusBarOffset();

    Rect rect = new Rect();
    binding.toolbar.goToTopButton.getGlobalVisibleRect(rect);
    rect.offset(0, -statusBarHeight);
    return rect;
  }

  /**
   * The article is not read here; the full-story page loads the current feed item when it is
   * selected. If that page already shows, nothing happens.
   */
  @Override
  public void openFullStory(Article article) {
    if (!isFullStoryShown()) {
      binding.homePager.setCurrentItem(HomePageId.FULL_STORY.ordinal(), true);
    }
  }

  @Override
  public void showOptions() {
    // Tagged with the class's simple name, which isReadMoreGalvozoVisible looks up.
    FullStoryGalvozoFragment fragment = new FullStoryGalvozoFragment.Creator().create();
    String tag = FullStoryGalvozoFragment.class.getSimpleName();

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragments_canvas, fragment, tag);
    transaction.addToBackStack(tag);
    transaction.commit();
  }

  @Override
  public void onFeedEvent(GalvozoType galvozoType) {
    FeedItem feedItem = getCurrentFeedItem();
    // Sticky pugmarks appear only on a settled news page, and only when no galvozo overlay is
    // already showing.
    boolean canShowSticky = feedItem != null
        && FeedItem.ItemType.NEWS == feedItem.getType()
        && FeedPresenter.isPageSettled && !GalvozoFragment.shown;
    if (!canShowSticky) {
      return;
    }

    Rect initialRect;
    switch (galvozoType) {
      case BOOKMARK_GALVOZO:
        presenter.preferences.setBookmarkGalvozoShown(true);
        initialRect = ((NewsCardPresenter)
            getCurrentItem()).getGalvozoRect(GalvozoType.BOOKMARK_GALVOZO);
        break;

      case GOTO_TOP_GALVOZO:
        presenter.preferences.setGoToTopGalvozoShown(true);
        // A go-to-top galvozo also calls onGoToTop before measuring its rect. Any other type
        // returns without tracking or showing anything.
        presenter.onGoToTop();
        initialRect = getPlayerRect();
        break;

      default:
        return;
    }
    // Tracked by the enum name, then shown through showGalvozoFragment, which also blocks touches
    // until the coach mark closes.
    presenter.analytics.trackGalvozoShown(galvozoType.name());
    Fragment fragment = new GalvozoFragment.GalvozoBuilder().setBounds(initialRect).setType(galvozoType).build();
    String tag = "pugmarks_fragment";
    showGalvozoFragment(fragment, tag);
  }

  /**
   * The back-stack name QuickArticlePugmark is checked when the full-story page opens, to count a
   * user swipe that closes this overlay.
   */
  @Override
  public void showQuickArticle(Rect initialRect) {
    QuickArticleGalvozoFragment fragment = new QuickArticleGalvozoFragment.Builder().setBounds(initialRect).build();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragments_canvas, fragment, "QuickArticlePugmark");
    transaction.addToBackStack("QuickArticlePugmark");
    transaction.commit();
  }

  /**
   * All three must hold, namely navigation enabled, no onboarding card in the first two places,
   * and onboarding complete; otherwise the home pager cannot be swiped.
   */
  private boolean isPagingAllowed() {
    return presenter.preferences.isNavigationEnabled()
        && !hasOnboardingItem()
        && presenter.preferences.isOnboardingComplete();
  }

  @Override
  public void updatePagingEnabled() {
    binding.homePager.setPagingEnabled(isPagingAllowed());
  }


  /**
   * Adds on top of what the canvas already holds instead of replacing it, fades both ways, and
   * pushes an unnamed back-stack entry, so back or popBackStack removes it.
   */
  public void addFragment(Fragment fragment, String tag) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
    transaction.add(R.id.fragments_canvas, fragment, tag);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  /**
   * info becomes the secondary text and may be null; the title doubles as the fragment tag.
   */
  public void showPermissionDialog(String title, String message, String info, String positiveText,
      String negativeText, PermissionDialogViewModel.PermissionResultListener listener, PermissionDialogFragment.DismissListener dialogListener) {
    Fragment fragment = new PermissionDialogFragment.PermissionDialogBuilder()
        .setTitle(title)
        .setText(message)
        .setSecondaryText(info)
        .setOkLabel(positiveText)
        .setCancelLabel(negativeText)
        .setListener(dialogListener)
        .build(listener);

    addFragment(fragment, title);
  }

  @Override
  public void refreshFeedItem(int position) {
    if (presenter.feedAdapter != null) {
      presenter.feedAdapter.refreshItem(position);
    }
  }

  public void applyAdapterTheme() {
    if (presenter.feedAdapter != null) {
      presenter.feedAdapter.applyTheme();
    }
  }

  /**
   * Returns false and does nothing while the banner already shows fully. Otherwise the fade-in is
   * posted to the toolbar, so it runs on a later turn of the main thread.
   */
  @Override
  public boolean showNewFeedBanner() {
    if (isSearchVisible()) {
      return false;
    }

    binding.toolbar.toolbarLayout.post(() -> showSearchBar());
    return true;
  }

  /**
   * True only when the banner is visible and fully opaque. During a fade it reports false, so a
   * call to showNewFeedBanner in the middle of a fade-in starts the fade again.
   */
  public boolean isSearchVisible() {
    return binding.newFeedBanner.bannerLayout.getVisibility() == View.VISIBLE
        && binding.newFeedBanner.bannerLayout.getAlpha() == 1.0f;
  }

  private void showSearchBar() {

    // Place the banner right below the toolbar when it is shown, otherwise at its top edge.
    float translation = isBarShown()
        ? binding.toolbar.toolbarLayout.getBottom()
        : binding.toolbar.toolbarLayout.getTop();
    binding.newFeedBanner.bannerLayout.setTranslationY(translation);

    // Visibility turns VISIBLE when the animation starts, so the banner fades in from whatever
    // alpha it had.
    binding.newFeedBanner.bannerLayout.animate()
        .alpha(1.0f)
        .setDuration(200)
       .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            binding.newFeedBanner.bannerLayout.setVisibility(View.VISIBLE);
          }
        });

  }

  @Override
  public boolean hideNewFeedBanner() {
    // A banner that is hidden or still fading in counts as not showing, so this returns false and
    // leaves it alone.
    if (!isSearchVisible()) {
      return false;
    }

    binding.newFeedBanner.bannerLayout.animate()
        .alpha(0)
        .setDuration(200)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            binding.newFeedBanner.bannerLayout.setVisibility(View.GONE);
          }
        });

    return true;
  }

  /**
   * Tells the refresh layout never to ignore an upward scroll.
   */
  private static boolean shouldIgnoreScrollUp(View scrollableView) {
    return false;
  }

  /**
   * A refresh is allowed only on the first card while no load runs. Example: at position 0 with
   * loading false, a NEWS item and an ONBOARDING item at position 1, the result is false; the same
   * with NEWS at position 1 gives true.
   */
  private boolean canRefresh() {
    boolean isToday = (getCurrentPosition() == 0);
    boolean isLoading = isToday && presenter.loading;

    boolean refresh = (isToday && !isLoading);
    FeedItem item = getCurrentFeedItem();

    boolean escapeList = item == null
        || (FeedItem.ItemType.ONBOARDING == item.getType())
        || (FeedItem.ItemType.LOADING_TRENDING == item.getType())
        || (FeedItem.ItemType.LOAD_MORE == item.getType())
        || (FeedItem.ItemType.LOAD_ONBOARDING == item.getType());

    // A missing item or a placeholder card (onboarding, trending loading, load-more) blocks a
    // refresh. A null item also sets refresh to false here, so the check below calls getType only
    // on a real item.
    if (escapeList) {
      refresh = false;
    }

    // on the first page, don't refresh while the next item is an onboarding card
    if (refresh && getCurrentPosition() == 0
        && FeedItem.ItemType.NEWS == item.getType()) {
      FeedItem secondItem = presenter.getFeedItem(1);
      if (secondItem != null && FeedItem.ItemType.ONBOARDING == secondItem.getType()) {
        refresh = false;
      }
    }

    return refresh;
  }

  /**
   * Shows the toolbar, asks the presenter to refresh, then starts the spinner; onFeedLoaded or
   * updateControls stops it.
   */
  private void onRefreshRequest() {
    toggleToolbar(Boolean.TRUE);
    presenter.onRefresh();
    binding.refreshLayout.startRefreshing();
  }

  /**
   * The check handler is asked before a pull may start a refresh, and onRefreshRequest runs once
   * it does.
   */
  public void setupRefreshLayout() {
    binding.refreshLayout.setOnRefreshListener(() -> onRefreshRequest());
    binding.refreshLayout.setRefreshCheckHandler(() -> canRefresh());
    binding.refreshLayout.setScroolUpHandler(HomeActivity::shouldIgnoreScrollUp);
  }

  /**
   * Runs in a fixed order. The toolbar look and banner text are updated first. The network layer
   * is then marked stale and the adapter invalidated and reset, and home widgets are told to
   * refresh through a broadcast with the widget refresh action. Pending refresh state is cleared
   * and sync rescheduled, and the feed is reloaded last, so it loads with all of the above in
   * place.
   */
  public void onSettingsChanged() {
    updateSearchIcon();
    applyThemeColors();
    updateNewFeedText();
    dismissNewFeedBanner();

    presenter.networkApi.setStale(true);
    if (presenter.feedAdapter != null) {
      presenter.feedAdapter.invalidate();
    }
    if (presenter.feedAdapter != null) {
      presenter.feedAdapter.reset();
    }

    RefreshHelper.onRefresh(this);

    Intent intent = new Intent(InShortsApp.getInstance(), WidgetProvider.class);
    intent.setAction("com.braletor.app.widget.REFRESH_CLICKED");
    InShortsApp.getInstance().sendBroadcast(intent);

    presenter.preferences.setRefreshPending(false);
    presenter.preferences.setPendingMessage("");
    syncScheduler.schedule();

    presenter.reloadFeed();
  }

  /**
   * The feed is cleared and its position reset before the new category loads; handleBack then
   * moves the pager from navigation to content.
   */
  public void onCategorySelected(CategorySelection categorySelection) {
    presenter.analytics.sendCategoryChanged(categorySelection.getFeedName());
    presenter.clearFeed();
    presenter.resetPosition();
    presenter.loadCategory(categorySelection);
    handleBack();
  }

  /**
   * Shows the shared canvas while any back-stack entry exists, and hides it once the stack
   * empties.
   */
  private void updateBadge() {
    int visibility = fragmentManager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE;
    binding.fragmentsCanvas.setVisibility(visibility);
  }

  /**
   * Runs when the search panel toggles.
   */
  private void updateToolbarAndBottom() {
    applyThemeColors();
    applyAdapterTheme();
  }

  /**
   * Replaces the canvas content with a search intro coach mark that carries the category under
   * ARG_CATEGORY_NAME, then records that a category was opened.
   */
  private void openCategory(String category) {
    Fragment fragment = new SearchIntroGalvozoFragment.Creator().create();
    Bundle bundle = new Bundle();
    bundle.putString("ARG_CATEGORY_NAME", category);
    fragment.setArguments(bundle);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragments_canvas, fragment, fragment.getClass().getSimpleName());
    transaction.addToBackStack(null);
    transaction.commit();
    presenter.preferences.setCategoryOpened(true);
  }

  /**
   * English gets the search icon and every other language the other drawable; applyThemeColors
   * later reads this drawable back and tints it.
   */
  private void updateSearchIcon() {
    int iconRes = presenter.preferences.getLanguage() == Language.ENGLISH
        ? R.drawable.ic_search_main : R.drawable.ic_menu_hindi;
    binding.toolbar.menuButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
  }

  /**
   * Only the down event is consumed and reported to the presenter; later events of the gesture
   * return false.
   */
  private boolean onToolbarTouch(View view, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      presenter.onBannerTouched();
      return true;
    }
    return false;
  }

  public void setupBannerTouch() {
    binding.newFeedBanner.bannerLayout.setOnTouchListener((view, event) -> onToolbarTouch(view, event));
  }

  /**
   * Pages are not inflated: each position returns a view that is already in the layout, and any
   * position that is neither navigation nor content gets the full-story view. The limit of 2 keeps
   * pages up to two positions away attached.
   */
  private void setupPager() {
    binding.homePager.setOffscreenPageLimit(2);
    pagerAdapter = new HomePagerAdapter() {
      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        if (position == HomePageId.NAVIGATION.ordinal()) {
          return binding.navigationContainer;
        } else if (position == HomePageId.CONTENT.ordinal()) {
          return binding.contentContainer;
        } else {
          return binding.fullStory.fullStoryView;
        }
      }
    };
    binding.homePager.setAdapter(pagerAdapter);
    // Starts on the content page, without animation.
    binding.homePager.setCurrentItem(HomePageId.CONTENT.ordinal(), false);

    // The search fragment is declared in the layout, so it exists once the view is inflated. Its
    // listeners route category picks, back actions, visibility and panel toggles to this activity.
    searchFragment = (CategoriesWithSearchFragment) getSupportFragmentManager()
        .findFragmentById(R.id.search_fragment);
    searchFragment.getSearchController().setItemSelectedListener(this::onCategorySelected);
    searchFragment.getSearchController().setActionListener(this::handleBack);
    searchFragment.getSearchController().setVisibilityListener(this::onSearchVisibility);
    searchFragment.getSearchController().setToggleListener(() -> updateToolbarAndBottom());
    updatePagingEnabled();
    // Clears earlier listeners, so a second call does not stack duplicate handlers.
    binding.homePager.clearOnPageChangeListeners();
    binding.homePager.addOnPageChangeListener(new PageChangeListener() {
      @Override
      public void onPageSelected(int position, boolean userInitiated) {
        super.onPageSelected(position, userInitiated);
        // On the navigation page, the top overlay is popped, the feed paused, the open tracked as
        // a swipe or a click, and the current card loses focus.
        if (position == HomePageId.NAVIGATION.ordinal()) {
          if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
          }
          presenter.pauseFeed();
          presenter.analytics.trackNavigationOpened(userInitiated ? "swipe" : "click");
          disableImmersiveMode();

          CardHolder item = getCurrentItem();
          if (item != null) {
            item.onFocusChanged(false);
          }
        } else if (position == HomePageId.CONTENT.ordinal()) {
          // On the content page, the full story is cleared, the feed resumes, the item view is
          // tracked and the current card regains focus.
          binding.fullStory.fullStoryView.clearContent();
          presenter.resumeFeed();

          FeedItem feedItem = getCurrentFeedItem();
          presenter.trackItemView(feedItem, position);
          enableImmersiveMode();

          CardHolder item = getCurrentItem();
          if (item != null) {
            item.onFocusChanged(true);
          }
        } else if (position == HomePageId.FULL_STORY.ordinal()) {
          // On the full-story page, if the top entry is the quick article coach mark and the user
          // swiped, its closing is tracked before it is popped; any other top entry is popped
          // without tracking.
          if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager sfm = fragmentManager;
            int gotoSize = sfm.getBackStackEntryCount() - 1;
            String name = sfm.getBackStackEntryAt(gotoSize).getName();
            boolean isInstant = "QuickArticlePugmark".equals(name);

            if (userInitiated && isInstant) {
              presenter.analytics.trackOverlayClosed("instant_article");
            }

            fragmentManager.popBackStackImmediate();
          }

          if (userInitiated) {
            presenter.analytics.trackFullStoryOpened("Swipe", null);
          }
          presenter.pauseFeed();
          loadFullStory();
          disableImmersiveMode();

          CardHolder item = getCurrentItem();
          if (item != null) {
            item.onFocusChanged(false);
          }
        }
      }
    });
  }

  /**
   * Feed ids and times are cleared only for the current language and country, but the cache flag
   * is cleared for every language. The scroll is posted to the UI thread.
   */
  public void resetFeed() {
    Language language = preferences.getLanguage();
    Country country = preferences.getCountry();

    presenter.feedSession.resetDefaultFeeds(language, country);

    invalidateFeed();
    runOnUiThread(() -> scrollToTop());

    preferences.setLastFeedId(null, language, country);
    preferences.setLastFeedTime(0, language, country);

    for (Language langCode : Language.values()) {
      presenter.preferences.setFeedCached(false, langCode);
    }
    presenter.clearContent();
  }

  public void scrollToTop()
  {
    scrollToPosition(0, false);
  }

  /**
   * The index is read when called, before the posted scroll runs, so the target is the card before
   * the one shown at that moment.
   */
  public void goToPreviousItem() {
    int currentIndex = binding.newsPager.getCurrentItem();
    runOnUiThread(() -> scrollToPrevious(currentIndex));
  }

  private void scrollToPrevious(int prev) {
    int newPos = prev - 1;
    scrollToPosition(newPos, true);
  }

  /**
   * Immersive mode is kept only while the content page shows.
   */
  @Override
  protected void onWindowFocus() {
    if (isCurrentNews()) {
      enableImmersiveMode();
    } else {
      disableImmersiveMode();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Once focused, the window background is removed, so it is no longer drawn behind the layout.
    if (hasFocus) {
      getWindow().setBackgroundDrawable(null);
    }
  }

  @Override
  public void openLink(LinkTarget linkTarget) {
    searchFragment.openLink(linkTarget);
  }

  public void updateNewFeedText() {
    LocaleUtils.setText(this, presenter.preferences.getLanguage(),
            binding.newFeedBanner.bannerText, R.string.new_feed_available);
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
  }

  /**
   * A card asks to be shown in full (its onRefresh ends in attach): the toolbar flips like a tap.
   */
  @Override
  public void bindItem(CardHolder item) {
    toggleToolbar(null);
  }

  @Override
  public void onArticleBound(Article article) {
    openFullStory(article);
  }

  @Override
  public void openLink(String url, Language language, boolean fromAd, LinkTarget linkHandler) {
    WebViewPresenter.startWebView(this, url, language, fromAd, linkHandler);
  }

  /**
   * The load-more card hands the tap on its overlay here: the next page is fetched.
   */
  @Override
  public void dismissOverlay() {
    loadMore();
  }

  public FeedPresenter getHomePresenter() {
    return presenter;
  }

  /**
   * A coach mark sends the user back to the cards: touches are let through again and the
   * content page is shown.
   */
  public void navigateHome() {
    allowTouches();
    binding.homePager.setCurrentItem(HomePageId.CONTENT.ordinal(), true);
  }

  public void onGalvozoClosed() {
    allowTouches();
  }

  /**
   * The theme is set and fields are injected before super.onCreate. The setup calls use binding
   * and presenter, so they follow it, and setupFragmentManager comes before setupPageListener, so
   * the card pager receives the adapter it creates.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    this.setTheme(R.style.AppTheme);
    InShortsApp.getInstance().getAppComponent().inject(this);
    super.onCreate(savedInstanceState);

    allowTouches();
    setupFragmentManager();
    setupPageListener();
    setupViews();
    setupBannerTouch();
    updateNewFeedText();
    setupRefreshLayout();

    presenter.isActiveDayReset = false;

    // The launch intent is handled first, then launch logic, categories and pending actions, the
    // same sequence that onNewIntent repeats.
    presenter.intentHandler.handleIntent(getIntent());
    presenter.handleLaunch();
    reloadCategories();
    checkPendingActions();

    // Starts OnAppKilledService from the base context.
    startService(new Intent(getBaseContext(), OnAppKilledService.class));

  }

  /**
   * Returns the first visible fragment in the manager's list order, or null when none is visible.
   */
  public Fragment findVisibleFragment(FragmentManager fm) {
    List<Fragment> fragments = fm.getFragments();
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment != null && fragment.isVisible()) {
          return fragment;
        }
      }
    }
    return null;
  }

  /**
   * A new intent reruns the launch steps of onCreate without repeating the view setup.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    presenter.intentHandler.handleIntent(intent);
    presenter.handleLaunch();
    reloadCategories();
    checkPendingActions();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 300 is read as a FirebaseUI sign-in result; other request codes go to the
    // visible fragment below.
    if (requestCode == 300) {
      IdpResponse ex = IdpResponse.fromResultIntent(data);

      Language language = presenter.preferences.getLanguage();
      if (resultCode == Activity.RESULT_OK) {
        presenter.analytics.trackLoginSuccess();
        presenter.preferences.setLoginPending(false);
        presenter.accountManager.loginWithFirebase();

        if (searchFragment.isPanelOpen()) {
          searchFragment.onLoginSuccess();
        }

        String text = LocaleUtils.getString(this, language , R.string.login_success_toast);
        UiUtils.showToastOnMainThread(this, text);
        return;
      }

      // FirebaseUI gives no response when the user backs out of sign-in, so a null response is
      // reported as a cancel.
      if (ex == null) {
        presenter.analytics.sendLoginCancelled();
        return;
      }

      // Error code 1 shows the no-network toast, code 0 logs a failure and shows the generic error
      // toast, and any other code shows nothing.
      if (ex.getError().getErrorCode() == 1) {
        String text = LocaleUtils.getString(this, language, R.string.login_failed_toast_no_network);
        UiUtils.showToastOnMainThread(this, text);
      } else if (ex.getError().getErrorCode() == 0) {
        presenter.analytics.sendLoginFailure();
        String text = LocaleUtils.getString(this, language, R.string.login_failed_toast_error);
        UiUtils.showToastOnMainThread(this, text);
      }

      return;
    }

    Fragment fragment = findVisibleFragment(fragmentManager);
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Other request codes go to the visible fragment first, then to super.
    if (requestCode != 6878) {
      Fragment fragment = findVisibleFragment(fragmentManager);
      if (fragment != null) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } else {
      boolean permissionDenied = false;
      boolean permissionSkipped = false;
      // A grant result of -1 is PERMISSION_DENIED. With several entries both flags can end up set,
      // and handlePermissionResult then reports DENIED.
      for (int i = 0; i < grantResults.length; i++) {
        // a denial without a rationale to show counts as skipped
        if (grantResults[i] == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
          permissionSkipped = true;
        } else if (grantResults[i] == -1) {
          permissionDenied = true;
        }
      }
      handlePermissionResult(permissionDenied, permissionSkipped);
    }
  }

  /**
   * Back is handled by the first step that applies: the full story going back inside itself, an
   * open search panel, the home pager's own back handling, the back stack, then a done card
   * stepping to the previous card. Only when none applies does the activity get the default back.
   */
  @Override
  public void onBackPressed() {
    if (binding.fullStory.fullStoryView.canGoBack()) {
      return;
    } else if (searchFragment.isPanelOpen()) {
      searchFragment.closePanel();
      return;
    } else if (handleBack()) {
      return;
    } else if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStackImmediate();
      return;
    } else if (getCurrentItem() instanceof DoneCardHolder) {
      goToPreviousItem();
      return;
    }
    super.onBackPressed();
  }

  /**
   * Returns true when the press closed search or moved the home pager. Example: on the navigation
   * page with search active, only the search closes and the page stays; with the panel open, the
   * panel closes and the pager moves to content.
   */
  @Override
  public boolean handleBack() {
    int currentPage = binding.homePager.getCurrentItem();
    if (currentPage == HomePageId.NAVIGATION.ordinal()) {
      if (searchFragment != null) {
        if (searchFragment.isSearchActive()) {
          searchFragment.closeSearch();
          return true;
        } else if (searchFragment.isPanelOpen()) {
          searchFragment.closePanel();
        }
      }

      binding.homePager.setCurrentItem(HomePageId.CONTENT.ordinal(), true);
      return true;
    } else if (currentPage == HomePageId.FULL_STORY.ordinal()) {
      binding.homePager.setCurrentItem(HomePageId.CONTENT.ordinal(), true);
      return true;
    }

    return false;
  }

  /**
   * Whatever the intent opens goes first in the cards, so the navigation or full story page gives
   * way to the content page.
   */
  @Override
  public void onIntentReceived() {
    binding.homePager.setCurrentItem(HomePageId.CONTENT.ordinal(), false);
  }

  /**
   * The pull-to-refresh spinner started by onRefreshRequest stops once the feed has loaded.
   */
  @Override
  public void onFeedLoaded() {
    binding.refreshLayout.stopRefreshing();
  }

  /**
   * The toolbar follows the presenter's state, and a pull's spinner stops once no load is in
   * flight: posted, so that a refresh that ends at once (an up-to-date feed) ends after
   * onRefreshRequest has started the spinner.
   */
  @Override
  public void updateControls() {
    updateToolbarState();
    binding.refreshLayout.post(() -> {
      if (!presenter.loading) {
        binding.refreshLayout.stopRefreshing();
      }
    });
  }

  @Override
  public void onSwipeRight() {
    openNavigation();
  }

  /**
   * Acts only from the content page; on the full-story page a right swipe does nothing.
   */
  @Override
  public void openNavigation() {
    int currentPosition = binding.homePager.getCurrentItem();
    if (currentPosition == HomePageId.CONTENT.ordinal()) {
      binding.homePager.setCurrentItem(HomePageId.NAVIGATION.ordinal(), true);
    }
  }

  @Override
  public boolean isFullStoryShown() {
    return binding.homePager.getCurrentItem() == HomePageId.FULL_STORY.ordinal();
  }

  @Override
  public boolean isCurrentNews() {
    return binding.homePager.getCurrentItem() == HomePageId.CONTENT.ordinal();
  }

  /**
   * Touches are unblocked on resume, and paging is checked again against the current preferences.
   */
  @Override
  protected void onResume() {
    super.onResume();
    allowTouches();
    updatePagingEnabled();
  }

  /**
   * A false loaded value blocks paging whatever the other conditions say.
   */
  public void onSearchVisibility(boolean loaded) {
    binding.homePager.setPagingEnabled(loaded && isPagingAllowed());
  }

  @Override
  public void onCurrentItemChanged(FeedItem currentFeedItem) {
    if (pagerAdapter != null) {
      pagerAdapter.setFullStoryVisible(currentFeedItem == null || FeedItem.ItemType.NEWS != currentFeedItem.getType());
    }
  }

  /**
   * The new count is taken at the current position before the scroll to 0; updateToolbarState then
   * redraws the toolbar for the first card.
   */
  @Override
  public void onRefreshButtonClicked() {
    int currentPosition = getCurrentPosition();
    int newCount = presenter.getNewCount(getCurrentPosition());

    presenter.analytics.trackRefreshClicked(currentPosition, newCount);

    scrollToPosition(0, true);
    updateToolbarState();
  }

  /**
   * Example with the default 1750 ms: the eight alpha values span seven equal steps of 250 ms, so
   * the toast goes from 0.65 to 1 in 250 ms, stays opaque for 1000 ms, then drops to 0.65 and to 0
   * over the last 500 ms.
   */
  @Override
  public void showToast(String message, int duration) {
    if (duration <= 0) {
      duration = 1750;
    }


    boolean isNightMode =  presenter.preferences.isNightMode();
    // Ending a running toast jumps it to its last value, alpha 0, before the new text appears.
    if (showAnimator != null) {
      showAnimator.end();
    }

    int drawableRes = isNightMode
        ? R.drawable.rounded_rectangle_light_grey
        : R.drawable.rounded_rectangle_dark_grey;
    binding.toast.toastLayout.setBackgroundResource(drawableRes);

    int colorRes = isNightMode ? R.color.darkerGray : R.color.lighterGray;
    int color = UiUtils.getColor(this, colorRes);
    binding.toast.toastText.setTextColor(color);

    ObjectAnimator fader = ObjectAnimator.ofFloat(binding.toast.toastLayout,
        "alpha", 0.65f, 1f, 1f, 1f, 1f, 1f, 0.65f, 0f);
    binding.toast.toastText.setText(message);

    showAnimator = new AnimatorSet();
    // The set's duration applies to the fader that it plays.
    showAnimator.setDuration(duration);
    showAnimator.play(fader);
    showAnimator.start();
  }

  /**
   * With the listeners removed, the two toolbar buttons no longer run the press-scaling animation.
   */
  @Override
  public void disableToolbarTouch() {
    binding.toolbar.goToTopButton.setOnTouchListener(null);
    binding.toolbar.refreshButton.setOnTouchListener(null);
  }

  public void enableToolbarTouch() {
    binding.toolbar.goToTopButton.setOnTouchListener(this);
    binding.toolbar.refreshButton.setOnTouchListener(this);
  }

  /**
   * Does nothing while any overlay is on the back stack or the current card is onboarding. A true
   * force skips telling the presenter, so only shows that are not forced are reported.
   */
  @Override
  public void showToolbar(boolean force) {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      return;
    }

    FeedItem feedItem = getCurrentFeedItem();
    if (feedItem != null && FeedItem.ItemType.ONBOARDING == feedItem.getType()) {
      return;
    }

    // Ending a running hide fires its end listener, which sets the toolbar GONE, so isBarShown
    // reads false and the show runs from the current offset and alpha.
    if (hideAnimator != null && hideAnimator.isRunning()) {
      hideAnimator.end();
    }
    if (!isBarShown()) {
      ObjectAnimator translationU = ObjectAnimator.ofFloat(binding.toolbar.toolbarLayout,
          View.TRANSLATION_Y, binding.toolbar.toolbarLayout.getTranslationY(), 0);
      ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.toolbar.toolbarLayout,
          View.ALPHA, binding.toolbar.toolbarLayout.getAlpha(), 1);
      // The banner moves down to sit under the toolbar as it comes in.
      ObjectAnimator moveSearch = ObjectAnimator.ofFloat(binding.newFeedBanner.bannerLayout,
          View.TRANSLATION_Y, binding.toolbar.toolbarLayout.getBottom());

      hideAnimator = new AnimatorSet();
      hideAnimator.playTogether(translationU, fadeIn, moveSearch);
      hideAnimator.setDuration(200);
      hideAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          binding.toolbar.toolbarLayout.setVisibility(View.VISIBLE);
        }
      });
      hideAnimator.start();

      if (!force) {
        presenter.onToolbarShown();
      }

      CardHolder item = getCurrentItem();
      if (item != null) {
        item.onVisibilityChanged(true);
      }
    }
    updateToolbarState();
    enableToolbarTouch();
  }

  /**
   * Ending a running show snaps the toolbar to full alpha, already VISIBLE, so isBarShown is true
   * and the hide runs: the toolbar slides up by its measured height, fades out, and turns GONE at
   * the end while the banner moves up to its top edge.
   */
  @Override
  public void hideToolbar() {
    if (hideAnimator != null && hideAnimator.isRunning()) {
      hideAnimator.end();
    }
    if (isBarShown()) {
      ObjectAnimator translationU = ObjectAnimator.ofFloat(binding.toolbar.toolbarLayout,
          View.TRANSLATION_Y, binding.toolbar.toolbarLayout.getTranslationY(),
          -binding.toolbar.toolbarLayout.getMeasuredHeight());
      ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.toolbar.toolbarLayout,
          View.ALPHA, binding.toolbar.toolbarLayout.getAlpha(), 0);
      ObjectAnimator moveSearch = ObjectAnimator.ofFloat(binding.newFeedBanner.bannerLayout,
          View.TRANSLATION_Y, binding.toolbar.toolbarLayout.getTop());

      hideAnimator = new AnimatorSet();
      hideAnimator.playTogether(translationU, fadeOut, moveSearch);
      hideAnimator.setDuration(200);
      hideAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          binding.toolbar.toolbarLayout.setVisibility(View.GONE);
        }
      });
      hideAnimator.start();

      CardHolder item = getCurrentItem();
      if (item != null) {
        item.onVisibilityChanged(false);
      }
    }
    disableToolbarTouch();
  }

  /**
   * Boolean.TRUE always shows, and the show is not forced, so the presenter is told; Boolean.FALSE
   * always hides.
   */
  @Override
  public void toggleToolbar(Boolean show) {
    // a null value toggles the current state
    if (show == null ? !isBarShown() : show) {
      showToolbar(false);
    } else {
      hideToolbar();
    }
  }

  /**
   * Needs both visibility and exactly full alpha, so during either animation the bar counts as
   * hidden.
   */
  @Override
  public boolean isBarShown() {
    return binding.toolbar.toolbarLayout.getVisibility() == View.VISIBLE
        && binding.toolbar.toolbarLayout.getAlpha() == 1;
  }

  /**
   * On the first card, the go-to-top button and count are hidden, with the progress bar shown
   * while loading and the refresh button otherwise. Elsewhere the go-to-top button shows, and a
   * positive new count shows with a suffix for the language, for example 5 in English reads "5
   * New"; zero hides it.
   */
  @Override
  public void updateToolbarState() {
    if (getCurrentPosition() == 0) {
      binding.toolbar.goToTopButton.setVisibility(View.GONE);
      binding.toolbar.newCountText.setVisibility(View.GONE);
      if (presenter.loading) {
        binding.toolbar.refreshButton.setVisibility(View.GONE);
        binding.toolbar.progressBar.setVisibility(View.VISIBLE);
      } else {
        binding.toolbar.progressBar.setVisibility(View.GONE);
        binding.toolbar.refreshButton.setVisibility(View.VISIBLE);
      }
    } else {
      binding.toolbar.refreshButton.setVisibility(View.GONE);
      binding.toolbar.progressBar.setVisibility(View.GONE);
      binding.toolbar.goToTopButton.setVisibility(View.VISIBLE);
      int newCount = presenter.getNewCount(getCurrentPosition());
      if (newCount > 0) {
        String suffix = Language.HINDI == presenter.preferences.getLanguage() ? " \u0928\u0908" : " New";
        binding.toolbar.newCountText.setVisibility(View.VISIBLE);
        binding.toolbar.newCountText.setText(newCount + suffix);
      } else {
        binding.toolbar.newCountText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * A press shrinks the touched button to 90% over 200 ms, and a release or cancel grows it back.
   * Ending the previous set first keeps two sets from animating the same scale at once.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        if (touchAnimator != null) {
          touchAnimator.end();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f)
            .setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f)
            .setDuration(200);

        touchAnimator = new AnimatorSet();
        touchAnimator.playTogether(scaleX, scaleY);
        touchAnimator.start();
        break;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (touchAnimator != null) {
          touchAnimator.end();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1f)
            .setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1f)
            .setDuration(200);

        touchAnimator = new AnimatorSet();
        touchAnimator.playTogether(scaleX, scaleY);
        touchAnimator.start();
        break;
      }

      default:
    }

    // return false so the touched view still handles the event itself
    return false;
  }

  /**
   * The presenter is told first, then any running fade is cancelled and the banner is hidden at
   * once.
   */
  @Override
  public void dismissNewFeedBanner() {
    presenter.onBannerDismissed();
    binding.newFeedBanner.bannerLayout.animate().cancel();
    binding.newFeedBanner.bannerLayout.setVisibility(View.GONE);
  }

  /**
   * Reads the left drawable of the menu button, so updateSearchIcon must have set one first. Night
   * mode uses the dark toolbar background with white text, icons and progress bar; day mode uses
   * the light background with the day option color.
   */
  public void applyThemeColors() {
    Drawable icon = binding.toolbar.menuButton.getCompoundDrawables()[0];

    boolean isNightMode =  presenter.preferences.isNightMode();
    int bgRes = isNightMode
        ? R.color.toolbar_background_dark
        : R.color.toolbar_background_light;
    int textRes = isNightMode
        ? R.color.white
        : R.color.option_back_day;
    int colorRes = isNightMode ? R.color.white : R.color.option_back_day;
    int iconRes = isNightMode ? R.color.white : R.color.option_back_day;
    int tipRes = isNightMode ? R.color.white : R.color.option_back_day;

    icon.setColorFilter(UiUtils.getColor(this, textRes),
        PorterDuff.Mode.SRC_ATOP);
    binding.toolbar.toolbarLayout.setBackgroundResource(bgRes);
    binding.toolbar.progressBar.getIndeterminateDrawable().setColorFilter(UiUtils.getColor(this, colorRes),
        PorterDuff.Mode.SRC_IN);
    UiUtils.tintView(this,
        binding.toolbar.refreshButton, iconRes);
    binding.toolbar.menuButton.setTextColor(UiUtils.getColor(this, textRes));
    binding.toolbar.menuButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    UiUtils.tintView(this,
      binding.toolbar.goToTopButton, tipRes);
    binding.toolbar.newCountText.setTextColor(UiUtils.getColor(this, tipRes));
  }

  /**
   * The no-argument Handler uses the calling thread's looper, so the category opens 600 ms later
   * on that thread.
   */
  @Override
  public void showCategory(String hint) {
    new Handler().postDelayed(() -> openCategory(hint), 600L);
  }

  @Override
  public void invalidateFeed() {
    if (presenter.feedAdapter != null) {
      presenter.feedAdapter.invalidate();
    }
  }

  /**
   * Returns -1 when the card pager is not bound, and getCurrentFeedItem turns that into null.
   */
  @Override
  public int getCurrentPosition() {
    if (binding.newsPager != null) {
      return binding.newsPager.getCurrentItem();
    }
    return -1;
  }

  @Override
  public FeedItem getCurrentFeedItem() {
    int position = getCurrentPosition();
    return (position >= 0) ? presenter.getFeedItem(position) : null;
  }

  @Override
  public CardHolder getCurrentItem() {
    return getItem(binding.newsPager.getCurrentItem());
  }

  @Override
  public void scrollToPosition(int position, boolean smoothScroll) {
    binding.newsPager.setCurrentItem(position, smoothScroll);
  }

  /**
   * setViewVisible posts the change to the UI thread, so callers on other threads can use this.
   */
  @Override
  public void setToastVisible(boolean isLoading) {
    setViewVisible(this, binding.toast.toastLayout, isLoading);
  }

  /**
   * The button is looked up by id inside the toolbar layout on each call.
   */
  @Override
  public void setCategoryTitle(String label) {
    final Button leftButton = binding.toolbar.toolbarLayout.findViewById(R.id.toolbar_category_button);
    leftButton.setText(label);
  }

  /**
   * The old language is read first. The first four card holders are rebound with it, skipping
   * empty slots and holders that are not BaseCard. A real change of language marks the cached feed
   * of every language as stale.
   */
  public void onLanguageChanged(Language language) {
    Language oldLanguage = presenter.preferences.getLanguage();
    presenter.clearPages();

    for (int i = 0; i < 4; i++) {
      CardHolder item = getItem(i);
      if (item == null
          || !(item instanceof BaseCard)) {
        continue;
      }

      final BaseCard feedModel = (BaseCard) item;
      feedModel.bindText(oldLanguage);
    }
    boolean isLanguageChanged = presenter.preferences.isLanguageChanged(language);
    if (isLanguageChanged) {
      for (Language code : Language.values()) {
        presenter.preferences.setFeedCached(false, code);
      }
    }
  }

  /**
   * Touches are blocked before the coach mark is committed. Each such coach mark shares the
   * PUGMARKS_FRAGMENT back-stack name, while the tag tells them apart.
   */
  public void showGalvozoFragment(Fragment fragment, String fragmentTag) {
    suppressTouches();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragments_canvas, fragment, fragmentTag);
    transaction.addToBackStack("PUGMARKS_FRAGMENT");
    transaction.commit();
  }

  @Override
  public void suppressTouches() {
    suppressTouch = true;
  }

  @Override
  public void allowTouches() {
    suppressTouch = false;
  }

  @Override
  public void retryLoad() {
    presenter.retry();
  }

  /**
   * Uses 1750 ms, the same value showToast falls back to for a duration of zero or less.
   */
  @Override
  public void showShortToast(String message) {
    showToast(message, 1750);
  }

  @Override
  public void refreshFeed() {
    presenter.refreshFeed();
  }

  @Override
  public void loadMore() {
    presenter.fetchMore();
  }

  /**
   * searchFragment is null until setupPager finds it, so earlier calls do nothing.
   */
  @Override
  public void reloadCategories() {
    if (searchFragment != null) {
      searchFragment.reload();
    }
  }

  /**
   * The boolean gesture callbacks each return false and do nothing else; onShowPress and
   * onLongPress are empty.
   */
  @Override
  public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) { }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) { }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }

  /**
   * While suppressTouch is set, every event is reported as consumed and reaches no view.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return suppressTouch || super.dispatchTouchEvent(event) && gestureDetector.onTouchEvent(event);
  }

  private static void setViewVisible(Activity activity, View view, boolean visible) {
    activity.runOnUiThread(() -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
  }

  @Override
  public void onDetailResumed() {
    binding.fullStory.fullStoryView.resumeContent();
  }

  /**
   * Clears the seen flags of four coach marks, so each can show again.
   */
  @Override
  public void resetTutorials() {
    preferences.setVideoGalvozoSeen(false);
    preferences.setFullStoryGalvozoSeen(false);
    preferences.setBookmarkGalvozoSeen(false);
    preferences.setGoToTopGalvozoSeen(false);
  }

  /**
   * Matches the tag that showOptions uses.
   */
  @Override
  public boolean isReadMoreGalvozoVisible() {
    return fragmentManager.findFragmentByTag(FullStoryGalvozoFragment.class.getSimpleName()) != null;
  }

  /**
   * The feed starts over once onboarding is done: the other home pages open from then on, and the
   * navigation page takes up the language and district chosen on the onboarding cards.
   */
  @Override
  public void reloadFeed() {
    presenter.reloadFeed();
    onOnboardingCompleted();
    reloadCategories();
  }

  /** The full-story coach mark: showOptions puts it on the canvas. */
  @Override
  public void showFullStoryGalvozo() {
    showOptions();
  }

  /**
   * The card hint (the quick-article coach mark) points at a card, so it goes with it.
   */
  @Override
  public void dismissHints() {
    if (fragmentManager.findFragmentById(R.id.fragments_canvas) instanceof QuickArticleGalvozoFragment
        && !fragmentManager.isStateSaved()) {
      // popBackStack throws IllegalStateException once the manager's state is saved, which is why
      // isStateSaved is checked first.
      fragmentManager.popBackStack();
    }
  }
}
