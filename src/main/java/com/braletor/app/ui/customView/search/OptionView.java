/*
 * Builds the settings panel: an expandable list with a SettingsOptionsAdapter, a header holding at
 * most one device-settings item, a footer of five fixed actions, and an account row in
 * suggestionsList. showSettings does the whole rebuild on each call. It reads night mode and
 * sign-in state, replaces header and footer, fills the account row with avatar and provider badge,
 * sets a new adapter and applies the day or night theme. The presenter holds the feed, fragment,
 * activity, session, analytics and actions, and setFeed or setCategoriesWithSearchFragment store
 * the fragment and activity on it.
 */
package com.braletor.app.ui.customView.search;

import glide.GlideApp;
import glide.GlideOptions;
import me.everything.android.ui.overscroll.adapters.AbsListViewOverScrollDecorAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.braletor.app.R;
import com.braletor.app.ui.customView.SettingsItemView;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import ui.base.BaseFrameView;

import app.binding.SearchResultsBinding;

import contract.SettingsContract;

import app.search.adapters.SettingsOptionsAdapter;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import app.util.UiUtils;
import app.util.FirebaseUtils;
import app.util.Logger;
import util.AutoStartUtils;
import util.BatteryUtils;
import app.util.Utilities;

import app.settings.SettingsItems;

import ui.base.BaseActivity;

import navigation.TabNavigator;

public class OptionView extends BaseFrameView<SearchResultsBinding, SettingsPresenter> implements SettingsContract {

    /**
     * Copied from the session at the start of showSettings and read by loadUserAvatar,
     * addSeparator and applyTheme, so those run after it is set.
     */
    private boolean nightMode;
    /**
     * Kept across calls so the next showSettings can take the old header and footer off the list.
     */
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private SettingsOptionsAdapter adapter;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener returns false, so the list still handles group clicks itself, expanding and
        // collapsing groups.
        binding.resultsList.setOnGroupClickListener(OptionView::onGroupClick);

        // Adds a bounce overscroll effect to the list; the decorator instance is not kept.
        new VerticalOverScrollBounceEffectDecorator(new AbsListViewOverScrollDecorAdapter(binding.resultsList), 3f, 1f, -5f);
    }

    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    public void setFeed(TabNavigator selectedFeed, CategoriesWithSearchFragment fragment) {
        // Stores the feed on the presenter, then the fragment and its activity.
        viewModel.feed = selectedFeed;
        setCategoriesWithSearchFragment(fragment);
    }

    @Override
    public void showSettings() {
        setVisibility(VISIBLE);

        nightMode = viewModel.userSession.isNightMode();
        Utilities.setLocalizedText(getContext(), viewModel.userSession.getLanguage(), binding.suggestionsList.hintText, R.string.settings);

        // Read once here and used both for the header and to choose the account-row branch below.
        boolean loggedIn = FirebaseUtils.isSignedIn();

        // Each call empties the previous header and footer layouts, takes them off the list and
        // builds new ones.
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            binding.resultsList.removeHeaderView(headerLayout);
        }
        // headerLayout must exist before setupHeaderView, which adds its items and separator to
        // it.
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        setupHeaderView(loggedIn);

        // Header and footer go onto the list before the new adapter is set at the end of this
        // method.
        binding.resultsList.addHeaderView(headerLayout);

        if (footerLayout != null) {
            footerLayout.removeAllViews();
            binding.resultsList.removeFooterView(footerLayout);
        }
        footerLayout = new LinearLayout(getContext());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        // Fills the footerLayout just created, so it must come after the new layout is made.
        addActionItems();
        binding.resultsList.addFooterView(footerLayout);

        if (loggedIn) {
            binding.suggestionsList.resultsContainer.setVisibility(VISIBLE);
            loadUserAvatar();
            // Signed in, a tap on the account row asks the presenter for the logout dialog.
            binding.suggestionsList.resultsContainer.setOnClickListener(this::onLogoutClicked);
        } else {
            // Signed out, the row shows the placeholder; rebinding gives it back the header
            // binding's tap, which starts sign-in.
            binding.suggestionsList.resultsContainer.setVisibility(VISIBLE);
            loadUserAvatar();
            binding.suggestionsList.invalidateAll();
        }

        // A new adapter on each call, given this view as its contract.
        adapter = new SettingsOptionsAdapter(this);
        binding.resultsList.setAdapter(adapter);

        applyTheme();
    }

    private void loadUserAvatar() {
        // The day or night user icon is both the placeholder while a photo loads and the image
        // when there is no photo.
        int placeholder = nightMode ? R.drawable.ic_user_night : R.drawable.ic_user_day;
        FirebaseAuth instance = FirebaseAuth.getInstance();
        // A missing instance is logged and then treated as signed out: no user and no photo.
        if (instance == null) {
            Logger.logErrorWithThrowable("OptionView", "FirebaseAuth instance null",
                    new NullPointerException("FirebaseAuth instance null"));
        }
        FirebaseUser user = instance == null ? null : instance.getCurrentUser();
        // imageUrl is null when there is no user or the user has no photo URL; TextUtils.isEmpty
        // treats null and empty alike.
        String imageUrl = user == null || user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString();
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(getContext())
                    .load(imageUrl)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .apply(GlideOptions.circleCropTransform())
                    .placeholder(placeholder)
                    .into(binding.suggestionsList.voiceIcon);
        } else {
            binding.suggestionsList.voiceIcon.setImageResource(placeholder);
        }

        // The provider badge starts hidden and is shown only for a signed-in user with a linked
        // provider.
        binding.suggestionsList.clearIcon.setVisibility(GONE);
        if (user != null) {
            UserInfo provider = FirebaseUtils.getFirstLinkedProvider();
            if (provider != null) {
                // Chosen by provider id prefix: an id such as "google.com" gets the Google logo,
                // one starting with "facebook" the Facebook logo, and any other provider, phone
                // included, the phone logo.
                int imageRes =
                        provider.getProviderId().startsWith("facebook") ? R.drawable.option_login_facebook_logo_22dp :
                                provider.getProviderId().startsWith("google") ? R.drawable.option_login_google_logo_24dp :
                                        R.drawable.option_login_phone_logo_24dp;
                binding.suggestionsList.clearIcon.setVisibility(VISIBLE);
                GlideApp.with(getContext())
                        .load(imageRes)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .apply(GlideOptions.circleCropTransform())
                        .into(binding.suggestionsList.clearIcon);
            }
        }
    }

    private void addSeparator() {
        View separator = UiUtils.inflateLayout(getContext(), R.layout.light_grey_separator, null);
        // The separator is colored only when the inflated layout contains the line view.
        View lineView = separator.findViewById(R.id.view_separator);
        if (lineView != null) {
            UiUtils.setBackgroundColorRes(getContext(), lineView, nightMode ? R.color.border_1_night : R.color.border_1_day);
        }
        // Always goes into headerLayout, so this is usable only while the header is being built.
        headerLayout.addView(separator);
    }

    private void openAutoStartSettings() {
        // The event is tracked before the system settings screen is opened.
        viewModel.analytics.trackEvent();
        AutoStartUtils.openAutoStartSettings(viewModel.getActivity());
    }

    private void openBatterySettings() {
        viewModel.analytics.trackEvent();
        BatteryUtils.openBatterySettings(viewModel.getActivity());
    }

    private void addActionItems() {
        SettingsItemView item;

        // Five items in fixed order, each given one action from the presenter.
        item = new SettingsItemView(getContext(), SettingsItems.SHARE_APP);
        item.getViewModel().setAction(this.viewModel.openSettingsAction);
        footerLayout.addView(item);

        item = new SettingsItemView(getContext(), SettingsItems.RATE_APP);
        item.getViewModel().setAction(this.viewModel.closeSettingsAction);
        footerLayout.addView(item);

        item = new SettingsItemView(getContext(), SettingsItems.FEEDBACK);
        item.getViewModel().setAction(this.viewModel.openHelpAction);
        footerLayout.addView(item);

        item = new SettingsItemView(getContext(), SettingsItems.TERMS);
        item.getViewModel().setAction(this.viewModel.openTermsAction);
        footerLayout.addView(item);

        item = new SettingsItemView(getContext(), SettingsItems.PRIVACY);
        item.getViewModel().setAction(this.viewModel.openPrivacyAction);
        footerLayout.addView(item);
    }

    private void setupHeaderView(boolean loggedIn) {
        // At most one device item: auto-start when the activity supports it, otherwise battery
        // optimization if available, otherwise the header stays empty.
        if (AutoStartUtils.isAutoStartAvailable(viewModel.getActivity())) {
            SettingsItemView item = new SettingsItemView(getContext(), SettingsItems.AUTO_START);
            // These items get initViews and setupClickListeners called explicitly, which the
            // footer items in addActionItems do not.
            item.initViews();
            item.setupClickListeners();
            headerLayout.addView(item);

            item.getViewModel().setAction(OptionView.this::openAutoStartSettings);
            addSeparator();
        } else if (BatteryUtils.isBatteryOptimizationAvailable()) {
            SettingsItemView item = new SettingsItemView(getContext(), SettingsItems.BATTERY_OPTIMIZATION);
            item.initViews();
            item.setupClickListeners();
            headerLayout.addView(item);

            item.getViewModel().setAction(OptionView.this::openBatterySettings);
            addSeparator();
        }
    }

    @Override
    public SettingsPresenter createViewModel() {
        return new SettingsPresenter(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_category_with_search_options;
    }

    public void setCategoriesWithSearchFragment(CategoriesWithSearchFragment fragment) {
        viewModel.fragment = fragment;
        // The fragment's activity must be a BaseActivity or the cast throws ClassCastException; a
        // null fragment throws NullPointerException.
        viewModel.activity = (BaseActivity) fragment.getActivity();
    }

    private void applyTheme() {
        Context context = getContext();
        // Both branches set the same five targets, so each call fully replaces the previous theme.
        if (nightMode) {
            binding.container.setBackgroundResource(R.drawable.selector_secondary_option_night);
            UiUtils.setBackgroundNightMode(context, binding.suggestionsList.searchContainer);
            UiUtils.setImageTintRes(context, binding.suggestionsList.backIcon, R.color.option_back_night);
            UiUtils.setTextColorRes(context, binding.suggestionsList.hintText, R.color.option_text_color_night_mode);
            UiUtils.setBackgroundColorRes(context, binding.suggestionsList.searchInput.backgroundView, R.color.border_1_night);
        } else {
            binding.container.setBackgroundResource(R.drawable.selector_secondary_option_day);
            UiUtils.setBackgroundWhite(context, binding.suggestionsList.searchContainer);
            UiUtils.setImageTintRes(context, binding.suggestionsList.backIcon, R.color.option_back_day);
            UiUtils.setTextColorRes(context, binding.suggestionsList.hintText, R.color.option_text_color_day_mode);
            UiUtils.setBackgroundColorRes(context, binding.suggestionsList.searchInput.backgroundView, R.color.border_1_day);
        }
    }

    private void onLogoutClicked(View view) {
        // Wired to the account row only while signed in.
        viewModel.showLogoutDialog();
    }
}
