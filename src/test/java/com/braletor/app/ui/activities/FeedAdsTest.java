package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.jobs.SyncJob;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.binding.CardDfpFullscreenVideoBinding;
import app.cards.AdCardPresenter;
import app.cards.DfpCustomTemplateCard;
import app.notification.AppPreferences;
import feed.AdItem;
import feed.NewsItem;

/** The ads of the served config: a full-page ad card at its slot, a template ad in the news card's bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FeedAdsTest {
    private static final String LANDING = "http://127.0.0.1:8765/web/en-004";
    private static final String HEADLINE = "Solar lamps at half price";
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        InShortsApp app = InShortsApp.getInstance();
        new AppPreferences(app).setOnboardingCompleted(true);
        AdLoader.setCreative("/news/full_page", Map.of("Image", "http://127.0.0.1:8765/images/ad.png",
                NativeCustomFormatAd.CLICK_THROUGH_URL, LANDING));
        AdLoader.setCreative("/news/bottom_bar", Map.of("Headline", HEADLINE));
        AdLoader.setCreative("/news/video", Map.of("CTA", "Watch the trailer"));
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 300 && activity.getHomePresenter().itemStore.getItems().size() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The background sync fetches the config with the ad slots.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager.getInstance(app).enqueue(sync).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync.getId());
    }

    @After
    public void tearDown() {
        AdLoader.setCreative("/news/full_page", null);
        AdLoader.setCreative("/news/bottom_bar", null);
        AdLoader.setCreative("/news/video", null);
        stubserver.NewsServer.stop();
    }

    @Test
    public void adCardAppearsAtItsSlotAndTapOpensItsTarget() throws Exception {
        awaitAds(() -> activity.getHomePresenter().itemStore.getItem(1) instanceof AdItem);
        assertTrue(activity.getHomePresenter().itemStore.getItem(1) instanceof AdItem);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the pager takes the ad in

        activity.moveToNextCard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((AdCardPresenter) activity.getCurrentItem()).getBinding().mCustomImage.performClick();

        Intent opened = shadowOf(InShortsApp.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LANDING, opened.getDataString());
    }

    @Test
    public void fullScreenVideoTemplateShowsItsCard() throws Exception {
        awaitAds(() -> activity.getHomePresenter().itemStore.getItem(3) instanceof AdItem);
        for (int i = 0; i < 3; i++) {
            activity.moveToNextCard();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(activity.getCurrentItem() instanceof DfpCustomTemplateCard);
        CardDfpFullscreenVideoBinding card = (CardDfpFullscreenVideoBinding) activity.getCurrentItem().getBinding();
        assertEquals("Watch the trailer", card.title.getText().toString());
        assertTrue(card.getRoot().isShown());
    }

    @Test
    public void bottomBarShowsTheTemplateAd() throws Exception {
        awaitAds(() -> shows(activity.getCurrentItem().getBinding().getRoot()));
        assertTrue(shows(activity.getCurrentItem().getBinding().getRoot()));
        NewsItem item = (NewsItem) activity.getHomePresenter().itemStore.getItem(0);
        assertEquals(1, item.getNewsSummary().getTemplateAd().getImpressionCount());
    }

    /** Ads are loaded a second or so after the config arrives. */
    private static void awaitAds(BooleanSupplier loaded) throws InterruptedException {
        for (int i = 0; i < 300 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static boolean shows(View view) {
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
