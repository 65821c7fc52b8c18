/*
 * Builds a home-screen panel that shows a category grid, trending topics, live image cards, a
 * search view and an option view, and moves between them with animations. onCreateView calls
 * showRetry, which wires listeners and theme colors. showContent then sets localized labels,
 * clears old cards and schedules delayed loads on a main-thread Handler; showCategories and
 * showArticles fill the live-card and topic sections. The four transition methods (showError,
 * setScrollProgress, animateSearchHidden, handleBackPressed) all store their AnimatorSet in
 * viewModel.animator, and each returns early while that set is running, so only one transition
 * runs at a time and a new request is dropped, not queued.
 */
package com.braletor.app.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import ui.base.BaseSimpleFragment;
import app.binding.BaseSearchBinding;
import app.binding.SearchScreenBinding;
import navigation.TabNavigator;
import app.ui.gesture.ClickThrottler;
import app.model.LiveCard;
import app.model.TrendingTopic;
import app.galvozo.FeedView;
import glide.GlideApp;
import app.model2.CategorySelection;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.model2.LinkTarget;
import app.model2.NewsCategory;
import app.util.ImageUrlUtils;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.SearchNavigator;
import com.braletor.app.ui.activities.SelectDistrictActivity;
import com.braletor.app.ui.customView.AspectRatioImageView;
import com.braletor.app.ui.customView.search.SearchView;

import java.util.List;

/**
 * Fragment whose view model is a HomeFragment. It acts as both TabNavigator and FeedView, and the
 * public aliases near the end let the home screen drive it.
 */
public class CategoriesWithSearchFragment extends BaseSimpleFragment<BaseSearchBinding, HomeFragment> implements TabNavigator,
    FeedView {
    /**
     * Shared by every alpha animator in this class; stateless, so one static instance serves all
     * fragments.
     */
    private static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Factor 4 makes slides ease out sharply, so most of the movement happens early in each
     * duration.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(4);

    /**
     * Bound to the main looper so delayed loads run on the UI thread. Only scheduleCardLoad posts
     * to it, and onDestroyView clears it.
     */
    private final Handler cardLoadHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_categories_with_search;
    }

    @Override
    public HomeFragment createViewModel() {
        // The view model gets this fragment as its view, plus the context and base activity, at
        // the moment it is created.
        return new HomeFragment(this, getContext(), getBaseActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showRetry reads binding and viewModel, so it runs only after the super call returns.
        super.onCreateView(inflater, container, savedInstanceState);
        showRetry();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops any loadCards or loadCategory still waiting, before the view they would update is
        // torn down.
        cardLoadHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showContent() {
        // The settings are read once, so every label and load in this pass uses the same language
        // and country. The district may be null.
        Language language = viewModel.settings.getLanguage();
        Country country = viewModel.settings.getCountry();
        String city = viewModel.settings.getDistrict();


        Utilities.setLocalizedText(getContext(), language, binding.categoryView.searchHint, R.string.search_hint);
        Utilities.setLocalizedText(getContext(), language, binding.categoryView.emptyText, R.string.suggested_tags);
        Utilities.setLocalizedText(getContext(), language, binding.categoryView.tabLayout, R.string.categories);
        // The language-specific string id is resolved first, then formatted with the district; for
        // district "X" the label reads with "X" inserted.
        int districtTitleId = Utilities.getTenantResourceId(getContext(), language, R.string.current_district_label);
        String districtTitle = getString(districtTitleId, city);
        // Both labels are built up front, and the null check below picks which one is shown.
        int defaultDistrictTitleId = Utilities.getTenantResourceId(getContext(), language, R.string.current_district_default_label);
        String defaultDistrictTitle = getString(defaultDistrictTitleId);

        Utilities.setLocalizedText(getContext(), language, binding.categoryView.subtitleText, R.string.change_district);
        // A null district would be formatted into the first label as the word "null", so the
        // default label is used instead.
        if (city != null) {
            binding.categoryView.loadingIndicator.setText(districtTitle);
        } else {
            binding.categoryView.loadingIndicator.setText(defaultDistrictTitle);
        }
        binding.categoryView.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.ic_arrow_right, 0);
        // The topic section is hidden and old live cards are removed first, so results from a
        // previous language or country are not shown while new loads wait.
        hideCategoryViews();
        clearLiveCards();
        // Posting defers scheduling until after the current message; scheduleCardLoad then waits a
        // further 1000 and 1500 ms.
        binding.getRoot().post(() -> scheduleCardLoad(language, country));
        binding.categoryView.categoriesLayout.setCategories(
            NewsCategory.defaultOrder(), language);
        // The highlighted category is the feed saved for this language and country pair.
        binding.categoryView.categoriesLayout.setSelectedCategory(viewModel.settings.getSelectedFeed(language, country));
        // For English the district section is shown only when the app variant is "mini"
        // (case-insensitive). Every other language shows it and hides the search hint.
        if (Language.ENGLISH == language) {
            binding.categoryView.contentLayout.setVisibility(
                "mini".equalsIgnoreCase(viewModel.settings.getAppVariant()) ? View.VISIBLE : View.GONE);
            viewModel.observable.set(true);
        } else {
            binding.categoryView.contentLayout.setVisibility(View.VISIBLE);
            viewModel.observable.set(false);
            binding.categoryView.searchHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        // This method is called from onCreateView and sets up the panel once. initDragListeners
        // and bindDragListeners both run here, while setScrollProgress calls only the first and
        // handleBackPressed only the second.
        binding.categoryView.contentContainer.setVisibility(View.VISIBLE);
        viewModel.initDragListeners();
        viewModel.bindDragListeners();
        // The search view and option view each receive this fragment in both roles, so their
        // actions come back through the FeedView and TabNavigator methods here.
        binding.searchView.setFeedAndFragment(this, this);
        binding.optionView.setFeed(this, this);
        // Category taps go to onCategoryFilterChanged, which returns the view model's boolean
        // answer.
        binding.categoryView.categoriesLayout.getViewModel().setFilter(this::onCategoryFilterChanged);
        applyThemeColors();
        updateBackground();
        adjustCategoriesAndTopicsLabels();
    }

    private void applyThemeColors() {
        // Night mode paints the three containers dark and tints the icons and hint white; day mode
        // uses white backgrounds, the search-back tint and a dark blue hint. The divider color
        // changes with the mode as well.
        if (viewModel.settings.isNightMode()) {

            UiUtils.setBackgroundNightMode(getContext(), binding.categoryView.contentContainer);
            UiUtils.setBackgroundNightMode(getContext(), binding.categoryView.noResultContainer);
            UiUtils.setBackgroundNightMode(getContext(), binding.categoryView.innerContainer);

            UiUtils.setImageTintWhite(getContext(), binding.categoryView.primaryIcon);
            UiUtils.setImageTintWhite(getContext(), binding.categoryView.backButton);

            UiUtils.setTextWhite(getContext(), binding.categoryView.searchHint);
            UiUtils.setBackgroundColorRes(getContext(), binding.categoryView.divider,
                R.color.border_1_night);
        } else {
            UiUtils.setBackgroundWhite(getContext(), binding.categoryView.contentContainer);
            UiUtils.setBackgroundWhite(getContext(), binding.categoryView.noResultContainer);
            UiUtils.setBackgroundWhite(getContext(), binding.categoryView.innerContainer);

            UiUtils.setImageTintSearchBack(getContext(), binding.categoryView.primaryIcon);
            UiUtils.setImageTintSearchBack(getContext(), binding.categoryView.backButton);

            UiUtils.setBackgroundColorRes(getContext(), binding.categoryView.divider,
                R.color.border_1_day);
            binding.categoryView.searchHint.setTextColor(
                UiUtils.getColorSafe(getContext(), R.color.darkBlue));
        }

        // Runs in both modes, so the topic tabs always match the current theme.
        binding.categoryView.secondTabLayout.setNightMode(viewModel.settings.isNightMode());
    }

    // Centers the section labels and their containers on wide screens.
    private void adjustCategoriesAndTopicsLabels() {
        // Any failure in this layout tweak is logged rather than thrown, so creating the view
        // still finishes.
        try {
            // The threshold applies to the short side in dp: a 360 dp phone keeps the default
            // gravity, while an 800 dp tablet gets centered labels.
            if (InShortsApp.getScreenShortDp() >= 600) {
                View[] headers = new View[]{
                    binding.categoryView.emptyText,
                    binding.categoryView.tabLayout,
                };
                View[] containers = new View[]{
                    binding.categoryView.pagerContainer,
                    binding.categoryView.divider3
                };
                // Headers and containers are paired by index (emptyText with pagerContainer,
                // tabLayout with divider3), so both arrays must have the same length.
                for (int i = 0; i < headers.length; i++) {
                    View header = headers[i];
                    View container = containers[i];
                    // Only the header's params are type-checked; the container cast relies on the
                    // same parent type, and any exception ends in the catch below.
                    if (header.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) header.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        // Setting the params back is what requests a new layout with the changed
                        // gravity.
                        header.setLayoutParams(params);

                        LinearLayout.LayoutParams params1 =
                            (LinearLayout.LayoutParams) container.getLayoutParams();
                        params1.gravity = Gravity.CENTER_HORIZONTAL;
                        container.setLayoutParams(params1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("CategoriesWithSearchFragment",
                "exception in adjustCategoriesAndTopicsLabels", e);
        }
    }

    @Override
    public void hideProgress() {
        binding.optionView.showSettings();
    }

    private void updateBackground() {
        // The gradient behind the panel is chosen by mode; the transitions animate its alpha
        // between 0 and 1.
        binding.imageView.setImageResource(viewModel.settings.isNightMode() ?
            R.drawable.gradient_dark
            : R.drawable.gradient_white);
    }

    @Override
    public ScrollView getScrollView() {
        return binding.categoryView.noResultContainer;
    }

    public boolean isHeaderVisible() {
        // Stays true while animateSearchHidden is running, because that method sets the option
        // view to GONE only when its animation ends or is cancelled.
        return binding.optionView.getVisibility() == View.VISIBLE;
    }

    public boolean isSearchVisible() {
        return binding.searchView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showArticles(List<TrendingTopic> list) {
        // Calls isEmpty on the list, so a null list throws. An empty list hides the same three
        // views that a non-empty list shows.
        if (!list.isEmpty()) {
            binding.categoryView.pagerContainer.setVisibility(View.VISIBLE);
            binding.categoryView.emptyText.setVisibility(View.VISIBLE);
            binding.categoryView.secondTabLayout.setVisibility(View.VISIBLE);
            binding.categoryView.secondTabLayout.setTopics(list);
            // Each topic tap calls openTopic with the topic, an impression flag and a position.
            binding.categoryView.secondTabLayout.setListener(this::openTopic);
        } else {
            hideCategoryViews();
        }
    }

    @Override
    public void showError() {
        // This guard is shared by all four transitions; a call made while any of them is running
        // does nothing.
        if (viewModel.animator != null && viewModel.animator.isRunning()) return;
        viewModel.animator = new AnimatorSet();
        // The view model is marked not visible before the option view animates in.
        viewModel.setVisible(false);
        binding.optionView.showSettings();

        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(binding.optionView, ImageView.ALPHA,
            0.0f, 1.0f);
        alphaAnimator1.setDuration(200);
        alphaAnimator1.setStartDelay(0);
        alphaAnimator1.setInterpolator(linearInterpolator);

        // The slide starts one short-side screen width to the right; for example, at 1080 px the
        // view moves from translationX 1080 to 0 over 400 ms.
        int screenPixels = InShortsApp.getScreenShortPixels();
        ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(binding.optionView,
            ImageView.TRANSLATION_X,
            screenPixels, 0);
        translateAnimator1.setDuration(400);
        translateAnimator1.setStartDelay(0);
        translateAnimator1.setInterpolator(decelerateInterpolator);

        // The fade starts from the gradient's current alpha, not 1, so a half-finished earlier
        // fade does not jump back before fading to 0 over 300 ms.
        ObjectAnimator alphaAnimator2 = UiUtils.alphaAnimator(binding.imageView,
            binding.imageView.getAlpha(),
            0.0f, 300, 0, linearInterpolator);

        // Played together, the set lasts as long as its longest child, here 400 ms.
        viewModel.animator.playTogether(
            alphaAnimator1,
            translateAnimator1,
            alphaAnimator2
        );
        viewModel.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The content container is removed from layout only after the option view has
                // fully covered it.
                binding.categoryView.contentContainer.setVisibility(View.GONE);
            }
        });
        viewModel.animator.start();
    }

    @Override
    public void setScrollProgress(float value) {
        // value is the translationY the no-results container starts from, so the slide can
        // continue from a partial drag.
        if (viewModel.animator != null && viewModel.animator.isRunning()) return;
        viewModel.initDragListeners();
        viewModel.animator = new AnimatorSet();
        viewModel.setVisible(false);
        // The pager is reset and made invisible before the set starts, so it does not show at full
        // opacity before its fade-in begins.
        binding.searchView.getViewModel().resetToHome();
        ((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer.setAlpha(0.0f);

        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(binding.searchView,
            ImageView.ALPHA, 0.0f,
            1.0f);
        alphaAnimator1.setDuration(400);
        alphaAnimator1.setStartDelay(0);
        alphaAnimator1.setInterpolator(linearInterpolator);

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer,
            ImageView.ALPHA, 0.0f,
            1.0f);
        alphaAnimator2.setDuration(400);
        alphaAnimator2.setStartDelay(0);
        alphaAnimator2.setInterpolator(linearInterpolator);
        // The offset uses the declared layout height, which matches the view's real height only
        // when the layout gives a fixed size; with a height of 120 px the pager drops from -120 to
        // 0.
        int topDestination1 = ((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer.getLayoutParams().height;
        ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer,
            ImageView.TRANSLATION_Y, -topDestination1, 0);
        translateAnimator1.setDuration(500);
        translateAnimator1.setStartDelay(0);
        translateAnimator1.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(binding.categoryView.noResultContainer,
            ImageView.ALPHA, 1.0f
            ,
            0f);
        alphaAnimator3.setDuration(400);
        alphaAnimator3.setStartDelay(0);
        alphaAnimator3.setInterpolator(linearInterpolator);
        int topDestination2 = ((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer.getLayoutParams().height;
        // The no-results container slides from value down to twice the pager height; with value 0
        // and a 120 px height it moves from 0 to 240 px while fading out.
        ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(binding.categoryView.noResultContainer,
            ImageView.TRANSLATION_Y, value
            , topDestination2 * 2);
        translateAnimator2.setDuration(500);
        translateAnimator2.setStartDelay(0);
        translateAnimator2.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator4 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).suggestionsContainer,
            ImageView.ALPHA, 0.0f,
            1.0f);
        alphaAnimator4.setDuration(400);
        alphaAnimator4.setStartDelay(0);
        alphaAnimator4.setInterpolator(linearInterpolator);

        // The suggestions fall from -240 px to 0 in that example, starting 100 ms late, so they
        // finish at 600 ms, the last of all children.
        ObjectAnimator translateAnimator4 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).suggestionsContainer,
            ImageView.TRANSLATION_Y, -2 * topDestination2, 0);
        translateAnimator4.setDuration(500);
        translateAnimator4.setStartDelay(100);
        translateAnimator4.setInterpolator(decelerateInterpolator);

        // Despite its name, this animates alpha from 0 to 1 over 400 ms on the same container and
        // with the same values as alphaAnimator4.
        ObjectAnimator translateAnimator5 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).suggestionsContainer,
            ImageView.ALPHA, 0.0f,
            1.0f);
        translateAnimator5.setDuration(400);
        translateAnimator5.setStartDelay(0);
        translateAnimator5.setInterpolator(linearInterpolator);

        // The footer moves sideways by twice the pager height, for example from 0 to 240 px on the
        // x axis.
        ObjectAnimator translateAnimator3 = ObjectAnimator.ofFloat(binding.categoryView.footerLayout,
            ImageView.TRANSLATION_X
            , 0, topDestination2 * 2);
        translateAnimator3.setDuration(500);
        translateAnimator3.setStartDelay(0);
        translateAnimator3.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator5 = UiUtils.alphaAnimator(binding.imageView,
            binding.imageView.getAlpha(),
            0.0f, 300, 0, linearInterpolator);

        // The set lasts 600 ms because of the delayed suggestions slide (100 ms delay plus 500
        // ms).
        viewModel.animator.playTogether(
            alphaAnimator1,
            alphaAnimator2,
            translateAnimator1,
            alphaAnimator3,
            translateAnimator2,
            alphaAnimator4,
            translateAnimator4,
            translateAnimator5,
            translateAnimator3,
            alphaAnimator5
        );
        viewModel.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The content container is hidden and typing in the search view is allowed again
                // only once the set finishes.
                binding.categoryView.contentContainer.setVisibility(View.GONE);
                SearchView.setInputEnabled(binding.searchView, true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Typing is blocked for the whole transition, so a query cannot start while the
                // views are still moving.
                SearchView.setInputEnabled(binding.searchView, false);
            }
        });
        viewModel.animator.start();
    }

    @Override
    public void animateSearchHidden() {
        // Mirrors showError: the option view fades out and slides back to the right edge while the
        // gradient returns to full alpha.
        if (viewModel.animator != null && viewModel.animator.isRunning()) return;

        viewModel.animator = new AnimatorSet();
        // The content container is shown before the animation starts, so it is already in place
        // under the departing panel.
        viewModel.setVisible(true);
        binding.categoryView.contentContainer.setVisibility(View.VISIBLE);

        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(binding.optionView, ImageView.ALPHA,
            1.0f, 0.0f);
        alphaAnimator1.setDuration(400);
        alphaAnimator1.setStartDelay(0);
        alphaAnimator1.setInterpolator(linearInterpolator);

        int screenPixels = InShortsApp.getScreenShortPixels();
        ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(binding.optionView,
            ImageView.TRANSLATION_X,
            0, screenPixels);
        translateAnimator1.setDuration(400);
        translateAnimator1.setStartDelay(0);
        translateAnimator1.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator2 = UiUtils.alphaAnimator(binding.imageView,
            binding.imageView.getAlpha(),
            1.0f, 300, 0, linearInterpolator);

        viewModel.animator.playTogether(
            alphaAnimator1,
            translateAnimator1,
            alphaAnimator2
        );
        viewModel.animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes GONE on both end and cancel, so isHeaderVisible reports false
                // after any stop.
                binding.optionView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.optionView.setVisibility(View.GONE);
            }
        });
        viewModel.animator.start();
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(getContext(), SelectDistrictActivity.class);
        // Request code 800 is matched in onActivityResult, which reloads only when that request
        // returns result code 200.
        startActivityForResult(intent, 800);
    }

    @Override
    public void handleBackPressed() {
        // While a search is in progress, back is handled by the search view alone and no
        // transition runs; a later back press, once searching ends, closes the search screen.
        if (binding.searchView.getViewModel().isSearching) {
            binding.searchView.getViewModel().onBackClicked();
            return;
        }

        // The guard comes after the searching check, so back within a search still works while a
        // transition is playing.
        if (viewModel.animator != null && viewModel.animator.isRunning()) return;
        viewModel.bindDragListeners();

        viewModel.animator = new AnimatorSet();
        // The keyboard is hidden before views slide away, so it does not stay over the restored
        // panel.
        KeyboardUtils.hideCurrentKeyboard(getBaseActivity());
        binding.categoryView.contentContainer.setVisibility(View.VISIBLE);
        // The no-results container starts invisible and fades to 1 over 200 ms.
        binding.categoryView.noResultContainer.setAlpha(0.0f);
        ((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer.setAlpha(0.0f);
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer,
            ImageView.ALPHA, 1.0f, 0.0f);
        alphaAnimator1.setDuration(300);
        alphaAnimator1.setStartDelay(0);
        alphaAnimator1.setInterpolator(linearInterpolator);
        // The pager moves up by its own height, from 0 to -120 px for a 120 px pager, starting
        // after 100 ms.
        int topDestination = ((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer.getLayoutParams().height;
        ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer,
            ImageView.TRANSLATION_Y,
            0, -topDestination);
        translateAnimator1.setDuration(400);
        translateAnimator1.setStartDelay(100);
        translateAnimator1.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(binding.searchView, ImageView.ALPHA,
            1.0f, 0.0f);
        alphaAnimator2.setDuration(300);
        alphaAnimator2.setStartDelay(100);
        alphaAnimator2.setInterpolator(linearInterpolator);

        ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(binding.categoryView.noResultContainer,
            ImageView.ALPHA, 0.0f
            ,
            1f);
        alphaAnimator3.setDuration(200);
        alphaAnimator3.setStartDelay(0);
        alphaAnimator3.setInterpolator(linearInterpolator);
        int topDestination2 = ((SearchScreenBinding) binding.searchView.getBinding()).pagerContainer.getLayoutParams().height;
        // The container starts at twice the pager height, the point where setScrollProgress left
        // it, and returns to 0.
        ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(binding.categoryView.noResultContainer,
            ImageView.TRANSLATION_Y, 2 * topDestination2
            , 0);
        translateAnimator2.setDuration(400);
        translateAnimator2.setStartDelay(100);
        translateAnimator2.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator4 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).historyList,
            ImageView.ALPHA, 1.0f,
            0f);
        alphaAnimator4.setDuration(300);
        alphaAnimator4.setStartDelay(0);
        alphaAnimator4.setInterpolator(linearInterpolator);

        // The history list moves up by twice the pager height while fading out over 300 ms.
        ObjectAnimator translateAnimator4 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).historyList,
            ImageView.TRANSLATION_Y, 0, -2 * topDestination2);
        translateAnimator4.setDuration(400);
        translateAnimator4.setStartDelay(100);
        translateAnimator4.setInterpolator(decelerateInterpolator);

        // Despite its name, this animates the history list's alpha from 1 to 0, matching
        // alphaAnimator4.
        ObjectAnimator translateAnimator5 = ObjectAnimator.ofFloat(((SearchScreenBinding) binding.searchView.getBinding()).historyList,
            ImageView.ALPHA, 1.0f,
            0f);
        translateAnimator5.setDuration(300);
        translateAnimator5.setStartDelay(0);
        translateAnimator5.setInterpolator(linearInterpolator);

        // The footer returns from the 2 x height x offset that setScrollProgress moved it to.
        ObjectAnimator translateAnimator3 = ObjectAnimator.ofFloat(binding.categoryView.footerLayout,
            ImageView.TRANSLATION_X
            , 2 * topDestination2
            , 0);
        translateAnimator3.setDuration(400);
        translateAnimator3.setStartDelay(100);
        translateAnimator3.setInterpolator(decelerateInterpolator);

        ObjectAnimator alphaAnimator5 = UiUtils.alphaAnimator(binding.imageView,
            binding.imageView.getAlpha(),
            1.0f, 300, 0, linearInterpolator);

        // The longest children (100 ms delay plus 400 ms) make this set last 500 ms.
        viewModel.animator.playTogether(
            alphaAnimator1,
            translateAnimator1,
            alphaAnimator2,
            alphaAnimator3,
            translateAnimator2,
            alphaAnimator4,
            translateAnimator4,
            translateAnimator5,
            translateAnimator3,
            alphaAnimator5
        );
        viewModel.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both search callbacks run in this order once the views are hidden; the content
                // alpha is then restored and the view model is marked visible.
                binding.searchView.getViewModel().onSearchStarted();
                binding.searchView.getViewModel().onSearchClosed();
                binding.categoryView.contentContainer.setAlpha(1.0f);
                viewModel.setVisible(true);
            }
        });
        viewModel.animator.start();
    }

    private boolean onCategoryFilterChanged(NewsCategory category) {
        // The selection pairs the tapped category with its own feed, and the view model's boolean
        // answer goes back to the categories layout.
        return viewModel.postItemSelected(new CategorySelection(category, category.getFeed()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored and the feed is left as it is.
        if (requestCode == 800 && resultCode == 200) {
            viewModel.reloadFeedWithTopic();
        }
    }

    private void openTopic(TrendingTopic topic, boolean impression, int pos) {
        // The open is reported with the topic's tag, position and source before the search screen
        // starts for that tag and label.
        viewModel.navigator.onTopicOpened(topic.getTag(), topic.getPosition(), topic.getSource());

        SearchNavigator.startTopicSearch((Activity) getContext(), null,
            topic.getTag(), topic.getLabel(), topic.getSource());
    }

    private void clearLiveCards() {
        // Removes every card view and hides the strip; showCategories calls this first so that
        // repeated loads replace cards instead of adding to them.
        binding.categoryView.header.removeAllViews();
        binding.categoryView.suggestionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(List<LiveCard> cards) {
        // Any exception ends the loop silently, so cards added before the failure stay on screen.
        try {
            clearLiveCards();
            if (!cards.isEmpty()) {
                binding.categoryView.suggestionsContainer.setVisibility(View.VISIBLE);
                // Card height in pixels; each card's requested image width is scaled from it.
                int cardHeight = InShortsApp.getInstance().getViewModelFactory().getDimensionPixelSize(InShortsApp.getInstance(),
                    R.dimen.live_card_height);
                int pos = 0;
                LayoutInflater inflater = getLayoutInflater();
                for (final LiveCard card : cards) {
                    // A copy of pos is taken because the click lambda needs an effectively final
                    // value and pos changes on every pass.
                    int currentPos = pos;
                    // The card is inflated against the header for its layout params but not
                    // attached, then added explicitly.
                    View itemView = inflater.inflate(R.layout.live_card_view,
                            binding.categoryView.header,
                            false);
                    binding.categoryView.header.addView(itemView);
                    AspectRatioImageView imageView =
                            itemView.findViewById(R.id.live_card_image);

                    // The tap goes through a ClickThrottler built with 300 and an action that
                    // opens this card at its index.
                    itemView.findViewById(R.id.live_card_image_frame)
                            .setOnClickListener(new ClickThrottler(300, () ->
                                    openLiveCard(card, currentPos)));
                    String url;
                    float ratio;
                    int requestedWidth;
                    if (viewModel.settings.isNightMode()) {
                        url = card.getNightImageUrl();
                        // The ratio comes from float division: a 600x300 image gives 2.0, and with
                        // a 150 px card height the requested width is 300 px. A zero height gives
                        // an infinite or NaN ratio instead of an exception.
                        ratio = card.getNightImageWidth() * 1.0f / card.getNightImageHeight();
                        requestedWidth = (int) (cardHeight * ratio);
                        itemView.setBackgroundResource(R.drawable.shadow_12_24_00_70_arc);
                    } else {
                        url = card.getDayImageUrl();
                        ratio = card.getDayImageWidth() * 1.0f / card.getDayImageHeight();
                        requestedWidth = (int) (cardHeight * ratio);
                        itemView.setBackgroundResource(R.drawable.shadow_12_24_aa_arc);
                    }
                    imageView.setAspectRatio(ratio);
                    // The URL is rewritten for the computed width, so resizing is done by the
                    // server.
                    String resized = ImageUrlUtils.applyAkamaiWebp(url, requestedWidth);
                    GlideApp.with(this)
                            .load(resized)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .into(imageView);
                    // Positions count from 0 in list order, matching the index passed to
                    // openLiveCard.
                    pos++;
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void openLiveCard(LiveCard card, int position) {
        // Reports and opens the card like openTopic, but the position is the card's index in the
        // strip, not one from the model.
        viewModel.navigator.onTopicOpened(card.getTag(), position, card.getSource());
        SearchNavigator.startTopicSearch((Activity) getContext(), null,
            card.getTag(), card.getLabel(), card.getSource());
    }

    private void scheduleCardLoad(final Language language, final Country country) {
        // The Handler uses the main looper. Loads still pending from an earlier call are dropped.
        Handler handler = cardLoadHandler;
        // Clearing first means that when showContent runs twice quickly, only the later pair of
        // loads fires.
        handler.removeCallbacksAndMessages(null);
        // Cards load 1000 ms after scheduling and the category topics load 500 ms after that,
        // using the language and country captured when showContent ran.
        handler.postDelayed(() -> loadCards(language, country), 1000);
        handler.postDelayed(() -> loadCategory(language), 1500);
    }

    private void loadCards(Language language, Country country) {
        viewModel.loadFeedForTopic(language, country);
    }

    private void loadCategory(Language language) {
        viewModel.loadFeedItems(language);
    }

    private void hideCategoryViews() {
        // Hides the same trio that showArticles shows for a non-empty list.
        binding.categoryView.emptyText.setVisibility(View.GONE);
        binding.categoryView.secondTabLayout.setVisibility(View.GONE);
        binding.categoryView.pagerContainer.setVisibility(View.GONE);
    }

    public void setSelectedCategory(FeedType feedType) {
        // Moves only the highlight in the categories layout; no load is triggered here.
        binding.categoryView.categoriesLayout.setSelectedCategory(feedType);
    }

    /*
     * The calls of HomeActivity, under the names it uses. The panel is the option view.
     */

    public HomeFragment getSearchController() {
        return viewModel;
    }

    public boolean isPanelOpen() {
        // The option view counts as open while it is VISIBLE, including during its hiding
        // animation.
        return isHeaderVisible();
    }

    public void closePanel() {
        // Runs animateSearchHidden, which is skipped if another transition is still running.
        animateSearchHidden();
    }

    @Override
    public void navigateBack() {
        closePanel();
    }

    public boolean isSearchActive() {
        return isSearchVisible();
    }

    public void closeSearch() {
        // Uses the back path, so an active search is stepped back first instead of the screen
        // being closed at once.
        handleBackPressed();
    }

    public void reload() {
        // Re-runs showContent, which re-applies labels and replaces any pending delayed loads.
        showContent();
    }

    /**
     * The option view shows the account, so it binds again after a sign-in.
     */
    public void onLoginSuccess() {
        // Calls showSettings again so the option view shows the signed-in account.
        binding.optionView.showSettings();
    }

    /**
     * A link the home screen hands over opens this page's search, as HomeFragment.clearPending
     * does.
     */
    public void openLink(LinkTarget linkTarget) {
        // Plays the search-open transition with the no-results container starting at translation
        // 0.
        setScrollProgress(0);
    }
}
