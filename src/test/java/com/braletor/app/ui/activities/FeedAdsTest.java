/*
 * Starts HomeActivity from a launcher intent against the local NewsServer, with coach marks and
 * prompts held back and AdLoader given a canned creative for each ad unit path. launch() waits for
 * three feed items, then runs SyncJob once through a synchronous test WorkManager, which brings in
 * the served config with its ad slots. Tests then wait for an AdItem at a given index of the item
 * store and swipe to it. A tap passes when the next started activity is an ACTION_VIEW of the
 * landing URL. tearDown sets each creative back to null, so creatives set in one test don't reach
 * the next.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.jobs.SyncJob;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import ads.model.ItemAd;
import app.binding.CardDfpFullscreenVideoBinding;
import app.binding.CustomImageBinding;
import app.binding.HomeCardBinding;
import app.cards.AdCardPresenter;
import app.cards.DfpCustomTemplateCard;
import app.cards.DfpVideoCard;
import app.model2.Language;
import app.notification.AppPreferences;
import feed.AdItem;
import feed.LoadMoreItem;
import feed.NewsItem;

/**
 * The ads of the served config: a full-page ad card at its slot, a template ad in the news card's bottom bar; each ad
 * card shows its creative and a finger on it opens the landing page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FeedAdsTest {
    /**
     * The full-page and video creatives both click through to this page; assertOpensLanding
     * compares the opened intent's data with it.
     */
    private static final String LANDING = "http://127.0.0.1:8765/web/en-004";
    /**
     * The bottom-bar creative's headline; shows() searches a card's view tree for exactly this
     * text.
     */
    private static final String HEADLINE = "Solar lamps at half price";
    private static final String IMAGE = "http://127.0.0.1:8765/images/ad.png";
    private HomeActivity activity;
    private Finger finger;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        InShortsApp app = InShortsApp.getInstance();
        AppPreferences prefs = new AppPreferences(app);
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true); // no coach marks over the swiped cards
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setLearnedAboutRelevancy(true);
        prefs.setPromptActionThreshold(1000);
        // Each call maps an ad unit path to the assets it returns: for the full-page slot, an
        // image and a click-through URL.
        AdLoader.setCreative("/news/full_page", Map.of("Image", IMAGE, NativeCustomFormatAd.CLICK_THROUGH_URL, LANDING));
        AdLoader.setCreative("/news/bottom_bar", Map.of("Headline", HEADLINE));
        // This CTA text is later asserted as the title of the full-screen video card.
        AdLoader.setCreative("/news/video", Map.of("CTA", "Watch the trailer", NativeCustomFormatAd.CLICK_THROUGH_URL, LANDING));
    }

    @After
    public void tearDown() {
        Finger.release();
        // Null is also what unfilledSlotShowsTheFallbackCard sets for the full-page path to leave
        // that slot unfilled.
        AdLoader.setCreative("/news/full_page", null);
        AdLoader.setCreative("/news/bottom_bar", null);
        AdLoader.setCreative("/news/video", null);
        stubserver.NewsServer.stop();
    }

    @Test
    public void adCardAppearsAtItsSlotAndTapOpensItsTarget() throws Exception {
        launch();
        // The config with the slots arrives only with the sync in launch(), so the ad is awaited
        // at index 1, the second place in the feed.
        finger.await(() -> activity.getHomePresenter().itemStore.getItem(1) instanceof AdItem);
        assertTrue(activity.getHomePresenter().itemStore.getItem(1) instanceof AdItem);

        // One swipe up from index 0 reaches the ad at index 1.
        swipeUp();
        CustomImageBinding card = ((AdCardPresenter) activity.getCurrentItem()).getBinding();
        finger.await(() -> card.mCustomImage.getDrawable() != null);
        // fills() needs each view shown and exactly as wide and as high as the card's root.
        assertTrue(fills(card.mImageLayout, card.getRoot()) && fills(card.mCustomImage, card.getRoot()));
        finger.tap(card.mCustomImage);
        assertOpensLanding();
    }

    @Test
    public void fullScreenVideoTemplateShowsItsCard() throws Exception {
        launch();
        finger.await(() -> activity.getHomePresenter().itemStore.getItem(3) instanceof AdItem);
        // Three swipes from index 0 reach the ad at index 3.
        for (int i = 0; i < 3; i++) {
            swipeUp();
        }
        assertTrue(activity.getCurrentItem() instanceof DfpCustomTemplateCard);
        CardDfpFullscreenVideoBinding card = (CardDfpFullscreenVideoBinding) activity.getCurrentItem().getBinding();
        assertEquals("Watch the trailer", card.title.getText().toString());
        // The title must be shown and exactly as wide as the card.
        assertTrue(card.title.isShown() && card.title.getWidth() == card.getRoot().getWidth());
        finger.tap(card.controls);
        assertOpensLanding();
    }

    /** A slot that books the video template gets the video card: its CTA and bottom image each open the landing page. */
    @Test
    public void videoTemplateShowsItsCtaAndBottomImage() throws Exception {
        // This id becomes the second ad slot's templates list, replacing any list it held; the
        // config is changed before launch(), so the sync serves it that way. The ad at index 3
        // then comes up as a DfpVideoCard instead of the DfpCustomTemplateCard the previous test
        // finds there.
        JsonArray video = new JsonArray();
        video.add("11745512");
        stubserver.NewsServer.config().getAsJsonArray("dfp_ad_slots").get(1).getAsJsonObject().add("templates", video);
        // Replaces the video creative from setUp with one that also has a bottom image and a video
        // asset.
        AdLoader.setCreative("/news/video", Map.of("CTA", "Watch the trailer", "BottomImage", IMAGE,
                NativeCustomFormatAd.ASSET_NAME_VIDEO, "trailer", NativeCustomFormatAd.CLICK_THROUGH_URL, LANDING));
        launch();
        finger.await(() -> activity.getHomePresenter().itemStore.getItem(3) instanceof AdItem);
        for (int i = 0; i < 3; i++) {
            swipeUp();
        }
        HomeCardBinding card = ((DfpVideoCard) activity.getCurrentItem()).getBinding();
        // Waiting for the icon's drawable keeps the height check from running before the image is
        // loaded.
        finger.await(() -> card.icon.getDrawable() != null);
        assertEquals("Watch the trailer", card.titleView.getText().toString());
        assertTrue(card.icon.isShown() && card.icon.getHeight() > 0 && card.titleView.getWidth() == card.getRoot().getWidth());
        finger.tap(card.titleView);
        assertOpensLanding();
        // assertOpensLanding removes the intent it reads, so this second check sees only the icon
        // tap.
        finger.tap(card.icon);
        assertOpensLanding();
    }

    @Test
    public void bottomBarShowsTheTemplateAd() throws Exception {
        launch();
        // Index 0 is the first story; the template ad's headline should appear in its card's
        // bottom bar.
        finger.await(() -> shows(activity.getCurrentItem().getBinding().getRoot()));
        assertTrue(shows(activity.getCurrentItem().getBinding().getRoot()));
        NewsItem item = (NewsItem) activity.getHomePresenter().itemStore.getItem(0);
        // Exactly one impression is recorded for the template ad of the first story.
        assertEquals(1, item.getNewsSummary().getTemplateAd().getImpressionCount());
    }

    /** A slot that the ad network leaves unfilled gets the server's fallback card: a topic's stories show it at the slot. */
    @Test
    public void unfilledSlotShowsTheFallbackCard() throws Exception {
        // Overrides the creative set in setUp, so the full-page slot gets no ad.
        AdLoader.setCreative("/news/full_page", null);
        launch();
        // The fallback list fills only after the sync has brought in the config.
        finger.await(() -> !activity.getHomePresenter().feedLoader.getFallbackAds().isEmpty());
        ViewGroup tiles = ((CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getBinding().categoryView.secondTabLayout;
        // A drag from 10% to 90% of the screen width moves to the navigation page with the
        // category tiles.
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // to the navigation page
        finger.await(() -> tiles.getChildCount() == 4);
        finger.tap(tiles.getChildAt(2)); // Sports
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // As in launch(), a new Finger is bound to the new activity's window.
        finger = new Finger(result);
        finger.await(() -> result.currentItem() instanceof NewsItem);
        // One swipe from the first story reaches the slot where the fallback ad is expected.
        swipeUp();
        ads.model.AdItem ad = ((AdItem) result.currentItem()).getAd();
        assertEquals("http://127.0.0.1:8765/web/card-001", ((ItemAd) ad).getItem().getFallbackUrl());
    }

    /** Opened offline with the ad slots that an earlier run stored, the ads that load wait for stories: none stands in for them. */
    @Test
    public void adsWaitForStoriesToStandBetween() throws Exception {
        // Stores the served slots as if an earlier run had saved them, then stops the server
        // before launch so no stories can load.
        new AppPreferences(InShortsApp.getInstance()).setDfpAdSlots(
                stubserver.NewsServer.config().get("dfp_ad_slots").toString(), Language.ENGLISH);
        stubserver.NewsServer.stop();
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        finger = new Finger(activity);
        // Waits until the load-more item at index 0 has left STATE_LOADING, i.e. the offline load
        // has ended.
        finger.await(() -> activity.getHomePresenter().itemStore.getItem(0) instanceof LoadMoreItem
                && ((LoadMoreItem) activity.getHomePresenter().itemStore.getItem(0)).getState() != LoadMoreItem.LoadState.STATE_LOADING);
        finger.idle(2000); // the slots are read a second after the start, and their ads load
        // Only the load-more item is listed: no ad was inserted without stories around it.
        assertEquals(1, activity.getHomePresenter().itemStore.getItems().size());
    }

    /** Starts the app from the launcher; then the background sync fetches the config with the ad slots. */
    private void launch() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        finger = new Finger(activity);
        // Three items must be in the store before the sync runs.
        finger.await(() -> activity.getHomePresenter().itemStore.getItems().size() >= 3);
        InShortsApp app = InShortsApp.getInstance();
        // With a synchronous executor the job runs on this thread inside setAllConstraintsMet, so
        // the config is in place when launch() returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager.getInstance(app).enqueue(sync).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync.getId());
    }

    private void swipeUp() {
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
    }

    private void assertOpensLanding() {
        // getNextStartedActivity returns null when the tap opened nothing, and the next line then
        // throws a NullPointerException instead of failing an assertion.
        Intent opened = shadowOf(InShortsApp.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LANDING, opened.getDataString());
    }

    private static boolean fills(View view, View card) {
        // Sizes are compared in exact pixels, so a view one pixel short of the card fails.
        return view.isShown() && view.getWidth() == card.getWidth() && view.getHeight() == card.getHeight();
    }

    private static boolean shows(View view) {
        // Only a shown TextView whose text equals HEADLINE matches; the loop below recurses
        // through every child depth-first.
        if (view instanceof TextView && HEADLINE.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
