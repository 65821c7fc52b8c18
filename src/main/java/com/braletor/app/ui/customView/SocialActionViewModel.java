/*
 * Drives the action footer of an article card: the relevancy dialog, the bookmark toggle, opening
 * the share sheet and opening a sponsored link. The constructor fills the dependency fields from
 * the application's injection component. shareModel, callback and activity are dereferenced
 * without null checks, so they must be set before any action or refresh method runs.
 * refreshShareEligibility and refreshSponsoredButton cache canShare and sponsoredButton, which the
 * dialog and sponsored actions then read. onAttach must run before the four public trigger
 * methods, because they call throttlers that onAttach creates.
 */
package com.braletor.app.ui.customView;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.config.SponsoredFooterButton;
import com.braletor.app.ui.activities.BaseFeedActivity;

import java.util.Arrays;

import app.analytics.AnalyticsManager;
import ui.base.FrameViewModel;
import app.cards.NewsCardPresenter;
import app.ui.dialog.RelevancyDialog;
import app.feed.ArticleRepository;
import app.feed.ConfigDataRepository;
import app.feed.ReadStateManager;
import app.feed.TagRepository;
import app.ui.gesture.ClickThrottler;
import app.model.RelevancyTag;
import app.model2.Article;
import app.model2.Language;
import app.model2.SignalColor;
import app.notification.AppPreferences;
import schedulers.AppSchedulers;
import app.util.IntentHelper;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.Utilities;

public class SocialActionViewModel extends FrameViewModel<SocialActionModel> {

    public final ObservableBoolean loading = new ObservableBoolean(true);

    AnalyticsManager sharingHelper;
    ReadStateManager analyticsTracker;
    ConfigDataRepository footerButtonProvider;
    ArticleRepository localeManager;
    AppPreferences settingsManager;
    BottomBarView bottomBar;
    TagRepository bookmarkRepository;
    NewsCardPresenter shareDataStore;
    BaseFeedActivity activity;
    SocialActionModel callback;

    /**
     * Written only by refreshShareEligibility; while false, showShareDialog returns without
     * logging or showing anything.
     */
    boolean canShare;

    Article shareModel;
    /**
     * Null unless the footer button for the article's language is valid and live;
     * openSponsoredLink does nothing while it is null.
     */
    SponsoredFooterButton sponsoredButton;

    /**
     * The four throttlers stay null until onAttach builds them, each wrapping one private action
     * with the value 200.
     */
    private ClickThrottler shareDebouncer;
    private ClickThrottler launchDebouncer;
    private ClickThrottler sponsorDebouncer;
    private ClickThrottler showDialogDebouncer;

    public SocialActionViewModel(SocialActionModel viewModelParam, Context context) {
        super(viewModelParam, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    private void showShareDialog() {

        if (!canShare) return;

        // The article's languages become the dialog's items; refreshShareEligibility only enables
        // the dialog when this array is non-empty.
        String[] languages = shareModel.getLanguages();
        // The analytics event carries the source hash id and the label of the colour resolved from
        // its tag, and it is sent before the dialog is built.
        sharingHelper.sendRelevancyButtonClicked(shareModel.source.getHashId(), getSignalColor().getLabel());
        new RelevancyDialog.RelevancyBuilder().setItems(Arrays.asList(languages)).setSource(shareModel).build(activity)
                .show(activity.getSupportFragmentManager(), RelevancyDialog.class.getSimpleName());
    }

    private SignalColor getSignalColor() {
        // The tag is looked up by the source hash id, and a missing tag leaves the colour as
        // UNKNOWN.
        RelevancyTag setting = bookmarkRepository.getTagByName(shareModel.source.getHashId());
        SignalColor colour = SignalColor.UNKNOWN;
        if (setting != null) {
            colour = SignalColor.fromLabel(setting.getLabel());
        }
        return colour;
    }

    private void shareContent() {
        // Runs on the io scheduler and errors are dropped by onErrorComplete, so a failed
        // read-state update never stops the toast and the callbacks that follow.
        analyticsTracker.toggleRead(shareModel.source)
                .subscribeOn(AppSchedulers.io())
                .onErrorComplete()
                .subscribe();

        // A null bookmarked flag counts as false. This value is read before
        // callback.onBookmarkToggled runs and chooses both the toast message and what
        // persistBookmark is given.
        boolean wasBookmarked = Utilities.firstNonNull(shareModel.source.getBookmarked(), Boolean.FALSE);
        Language tenant = settingsManager.getTenant();
        String title = shareDataStore.getBookmarkMessage(wasBookmarked, tenant);
        activity.showToast(title, settingsManager.getBookmarkToastDuration());

        callback.onBookmarkToggled();
        if (shareDataStore != null) shareDataStore.updateTitleColor();
        shareDataStore.persistBookmark(wasBookmarked, tenant);
    }

    private void launchAppShare() {
        // Logs the share-opened event, hands the article and preferences to ShareUtils, and then
        // closes the footer through the callback.
        sharingHelper.sendNewsShareOpened(shareModel.source);
        ShareUtils.launchShare(activity, shareModel, settingsManager, sharingHelper);
        callback.close();
    }

    private void openSponsoredLink() {
        // Returns silently when refreshSponsoredButton found no usable button, so no event is
        // sent.
        if (sponsoredButton == null) return;
        sharingHelper.sendSponsoredFooterClicked(sponsoredButton.getCampaign());
        // Any exception from opening the link is only logged, and callback.close still runs
        // afterwards.
        try {
            IntentHelper.openUrl(activity, sponsoredButton.getLink());
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SocialActionViewModel", "exception in sponsoredButtonClickListener", e);
        }
        callback.close();
    }

    public void refreshShareEligibility() {
        Language lang = Language.fromCode(shareModel.source.getLanguageCode());
        // Sharing is enabled only when relevancy is on for the article's language and the article
        // has at least one language. For example, relevancy on with an empty languages array still
        // sets canShare to false.
        if (!settingsManager.isRelevancyEnabled(lang) || shareModel.getLanguages().length <= 0) {
            canShare = false;
        } else {
            canShare = true;
        }
    }

    public void refreshSponsoredButton() {
        SponsoredFooterButton container;

        // Only HINDI picks the Hindi footer button; every other language code, including ones
        // fromCode cannot match, uses the English one.
        boolean isHindi = Language.fromCode(shareModel.source.getLanguageCode()) == Language.HINDI;

        if (isHindi) {
            container = footerButtonProvider.getFooterButtonHi();
        } else {
            container = footerButtonProvider.getFooterButtonEn();
        }

        // A missing, invalid or not-live button clears sponsoredButton, so a button that was live
        // earlier is dropped on the next refresh.
        if (container == null || !container.isValid() || !container.isLive()) {
            sponsoredButton = null;
        } else {
            sponsoredButton = container;
        }
    }

    public void updateShareStatus() {
        // Resolves the colour from the tag store and pushes it to the callback.
        SignalColor colour = getSignalColor();
        callback.setSignalColor(colour);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Each attach replaces the throttlers with new instances.
        shareDebouncer = new ClickThrottler(200, this::shareContent);
        launchDebouncer = new ClickThrottler(200, this::launchAppShare);
        sponsorDebouncer = new ClickThrottler(200, this::openSponsoredLink);
        showDialogDebouncer = new ClickThrottler(200, this::showShareDialog);
    }

    /**
     * Runs shareContent through its throttler. The other three public methods below do the same
     * for the dialog, the share sheet and the sponsored link.
     */
    public void cancelShare() {
        shareDebouncer.performClick();
    }

    public void cancelShowDialog() {
        showDialogDebouncer.performClick();
    }

    public void cancelLaunch() {
        launchDebouncer.performClick();
    }

    public void cancelSponsoredOpen() {
        sponsorDebouncer.performClick();
    }
}
