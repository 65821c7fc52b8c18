package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braletor.app.Finger;
import com.braletor.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.binding.HomeScreenBinding;
import app.cards.NewsCardPresenter;
import app.model.Article;
import app.model2.Language;
import app.notification.AppPreferences;
import app.util.NewsUtils;
import feed.FeedItem;
import feed.NewsItem;

/**
 * The gallery opens on the images of the article its TAG_NEWS extra carries, at the image a tap on a card names; a tap on
 * the picture hides or shows its caption and counter, and its close button closes it. On a card, a finger on the image
 * or on the slideshow's overlay opens it, and one on the info icon shows the image's note as served, in the story's
 * language; a sensitive story's image shows once a finger asks to see it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NativeImageSliderActivityTest {

    @After
    public void tearDown() {
        Finger.release();
        stubserver.NewsServer.stop();
    }

    @Test
    public void tapsOnThePictureToggleCaptionAndCounterAndCloseCloses() throws Exception {
        Article article = new Article();
        article.setTitle("Floods in the valley");
        article.setCaption("Rescue boats");
        article.setFullGalleryUrls("http://127.0.0.1/1.jpg||http://127.0.0.1/2.jpg||http://127.0.0.1/3.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeImageSliderActivity.class);
        intent.putExtra("TAG_NEWS", NewsUtils.toJson(article));
        NativeImageSliderActivity activity = Robolectric.buildActivity(NativeImageSliderActivity.class, intent).setup().get();
        Finger finger = new Finger(activity);
        ViewPager pager = activity.findViewById(R.id.view_pager_image_gallery);
        TextView counter = activity.findViewById(R.id.txt_image_gallery_counter);
        TextView caption = activity.findViewById(R.id.txt_news_title);
        finger.await(() -> readable(counter) && readable(caption)); // drawn, as an eye sees it, before it is judged
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", counter.getText().toString());
        assertEquals("Rescue boats", caption.getText().toString());
        assertTrue(readable(counter) && readable(caption));

        for (int shown : new int[] {View.GONE, View.VISIBLE}) {
            finger.tap(pager);
            finger.idle(300); // a single tap is told after the double-tap wait, then the overlay fades
            assertEquals(shown, counter.getVisibility());
            assertEquals(shown, caption.getVisibility());
        }
        finger.tap(activity.getBinding().nextButton);
        assertTrue(activity.isFinishing());
    }

    private static boolean readable(TextView text) {
        return text.getWidth() >= text.getPaint().measureText(text.getText().toString()) && text.getHeight() >= text.getLineHeight();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the slideshow's frames are drawn for real
    public void fingerOnACardsImageInfoIconAndOverlayRunsEachOnesJob() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true); // no coach marks over the swiped cards
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(home);
        finger.await(() -> home.getHomePresenter().itemStore.getItems().size() >= 5);
        for (int i = 0; i < 8 && !hasGallery(home.getHomePresenter().getFeedItem(home.getCurrentPosition())); i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // up to the story with a gallery
        }
        HomeScreenBinding card = ((NewsCardPresenter) home.getCurrentItem()).getBinding();
        finger.tap(card.infoLayout); // the info icon shows the image's note
        assertTrue(card.countText.isShown());
        assertEquals(stubserver.NewsServer.config().get("image_used_for_representation").getAsString(), card.countText.getText().toString());
        finger.tap(card.iconLeft); // the image opens the gallery
        assertEquals(NativeImageSliderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The card's slideshow shows the story's images one by one, then all of them in a grid under
        // an overlay; a tap on the overlay opens the gallery at the last of the small images.
        View overlay = card.includedLoading.loadingOverlay;
        finger.await(() -> overlay.getVisibility() == View.VISIBLE);
        finger.tap(overlay);

        Intent opened = shadowOf(home).getNextStartedActivity();
        NativeImageSliderActivity gallery = Robolectric.buildActivity(NativeImageSliderActivity.class, opened).setup().get();
        finger.idle(100); // its first frames
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.view_pager_image_gallery)).getCurrentItem());
        assertEquals("3/4", ((TextView) gallery.findViewById(R.id.txt_image_gallery_counter)).getText().toString());
    }

    /** A story the data marks sensitive shows its image under a blurred cover until a finger on "see photo". */
    @Test
    public void sensitiveStoryShowsItsCoverUntilSeePhoto() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setLearnedAboutRelevancy(true);
        prefs.setPromptActionThreshold(1000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(home);
        finger.await(() -> home.getHomePresenter().itemStore.getItems().size() >= 3);
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // to the second story, marked sensitive
        HomeScreenBinding card = ((NewsCardPresenter) home.getCurrentItem()).getBinding();
        ImageView blurred = card.sensitiveImage.findViewById(R.id.image);
        finger.await(() -> blurred.getDrawable() != null);
        assertTrue(blurred.getDrawable() != null && blurred.isShown() && blurred.getWidth() == card.badgeContainer.getWidth()
                && blurred.getHeight() == card.badgeContainer.getHeight());

        finger.tap(card.sensitiveImage.findViewById(R.id.see_photo_btn));
        assertEquals(View.GONE, card.sensitiveImage.getVisibility());
        assertTrue(card.iconLeft.isShown());
    }

    @Test
    public void theInfoIconOfAHindiStoryShowsTheServedNoteInHindi() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setTenant(Language.HINDI);
        String served = stubserver.NewsServer.config().get("image_used_for_representation_hi").getAsString();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        // The first launch fetches the config beside the feed; the next one binds its cards with it.
        new Finger(first.get()).await(() -> served.equals(prefs.getImageUsedForRepresentation(Language.HINDI)));
        first.pause().stop().destroy();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        Finger finger = new Finger(home);
        finger.await(() -> home.getCurrentItem() instanceof NewsCardPresenter);
        HomeScreenBinding card = ((NewsCardPresenter) home.getCurrentItem()).getBinding();
        finger.tap(card.infoLayout);
        assertTrue(card.countText.isShown());
        assertEquals(served, card.countText.getText().toString());
    }

    private static boolean hasGallery(FeedItem item) {
        return item instanceof NewsItem && ((NewsItem) item).getNewsData().source.getFullGalleryUrls() != null;
    }
}
