/*
 * Robolectric tests of the ad rules. Slot JSON is parsed into AdSlotDfp, AdSlotAdMob and
 * BottomBarDfp and checked directly. FullPageAdsManager, GoogleAdLoader and StackAdsManager run on
 * the main looper against creatives booked per ad unit through AdLoader.setCreative. Placement,
 * expiry and session caps are reached by idling the looper and by real sleeps past short refresh
 * intervals.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.config.AdSlot;
import com.braletor.app.network.models.config.AdSlotAdMob;
import com.braletor.app.network.models.config.AdSlotDfp;
import com.braletor.app.network.models.config.BottomBarDfp;
import com.google.android.gms.ads.AdLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.model.AdItem;
import ads.model.TemplateAd;
import app.model2.Article;
import app.model2.Language;
import app.notification.AppPreferences;
import app.notification.EventSubject;

/** The rules the ad jobs rest on: slot validity and rank, placement, expiry, back-off and the bottom bar's session cap. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * Slot JSON filled in the order of slot()'s arguments; templates go inside the brackets as
     * given, so callers pass quoted ids joined by commas, and an empty string gives an empty list.
     */
    private static final String SLOT = "{\"placement_id\":\"%s\",\"positions\":%s,\"start_time\":%d,\"end_time\":%d,"
            + "\"refresh_interval\":%d,\"priority\":%d,\"templates\":[%s]}";
    /**
     * End time for slots the tests expect to stay valid; FAR + 1 is used to rank one slot as
     * ending later.
     */
    private static final long FAR = 4102444800000L;
    private static final String[] BOOKED = {"/low", "/high", "/brief"};
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = new AppPreferences(InShortsApp.getInstance());
        prefs.setOnboardingCompleted(true);
        // Ads are requested only while an activity is started.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        for (String unit : BOOKED) {
            AdLoader.setCreative(unit, null);
        }
    }

    @Test
    public void slotsAreKeptWhenValidAndRankedDfpThenPriorityThenEnd() {
        // /backwards and /ended both end at 5 and are dropped; /kept, ending at FAR, survives with
        // its positions sorted and its two template ids reduced to the image-ad template.
        List<AdSlotDfp> slots = AdSlotDfp.fromJson("[" + slot("/kept", "[8,3]", 0, FAR, 1000, 1, "\"10135696\",\"1\"") + ","
                + slot("/backwards", "[2]", 5, 5, 1000, 1, "\"10135696\"") + "," + slot("/ended", "[2]", 0, 5, 1000, 1, "\"10135696\"") + "]");
        assertEquals(1, slots.size());
        assertEquals(List.of(3, 8), slots.get(0).getPositions());
        assertEquals(Set.of(AdSlotDfp.TEMPLATE_IMAGE_AD), slots.get(0).getTemplates());

        AdSlot high = slots.get(0);
        AdSlot low = AdSlotDfp.fromJson("[" + slot("/low", "[3]", 0, FAR, 1000, 0, "") + "]").get(0);
        AdSlot lowLater = AdSlotDfp.fromJson("[" + slot("/later", "[3]", 0, FAR + 1, 1000, 0, "") + "]").get(0);
        // A comparison is negative when the first slot ranks ahead: a DFP slot of priority 0 beats
        // an AdMob slot of priority 9, priority 1 beats priority 0, and at equal priority the slot
        // ending at FAR beats the one ending at FAR + 1.
        AdSlot adMob = AdSlotAdMob.fromJson("[" + slot("/admob", "[3]", 0, FAR, 1000, 9, "") + "]").get(0);
        assertTrue(AdSlot.comparePriority(low, adMob) < 0);
        assertTrue(AdSlot.comparePriority(high, low) < 0);
        assertTrue(AdSlot.comparePriority(low, lowLater) < 0);

        // A bar whose only template is "1" parses to null, while the other id is accepted; that
        // JSON sets no caps, so the asserted 10, 100 and 600000 ms come from the parser.
        assertNull(BottomBarDfp.fromJson("{\"ad_unit\":\"/bar\",\"refresh_interval\":1000,\"templates\":[\"1\"]}"));
        BottomBarDfp bar = BottomBarDfp.fromJson("{\"ad_unit\":\"/bar\",\"refresh_interval\":1000,\"templates\":[\"11727329\"]}");
        assertEquals(10, bar.getMaxAds());
        assertEquals(100, bar.getSessionMaxAds());
        assertEquals(600000L, bar.getSessionTime());
    }

    @Test
    public void fullPageAdGoesToItsPositionByPriorityUnlessShownOrExpired() throws Exception {
        for (String unit : BOOKED) {
            AdLoader.setCreative(unit, Map.of());
        }
        prefs.setDfpAdSlots("[" + slot("/low", "[2]", 0, FAR, 3600000, 1, "\"10135696\"") + ","
                + slot("/high", "[2]", 0, FAR, 3600000, 2, "\"10135696\"") + ","
                + slot("/brief", "[4]", 0, FAR, 2000, 3, "\"10135696\"") + "]", Language.ENGLISH);
        FullPageAdsManager manager = new FullPageAdsManager(prefs, null, null, new EventSubject());
        // Slots are read a second after start and request one at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, manager.getAds().size());

        // A real 2.1 s pause takes /brief past its 2000 ms refresh interval, so it expires and
        // only position 2 is left, held by /high because priority 2 outranks 1.
        Thread.sleep(2100);
        List<AdItem> ads = manager.getAds();
        assertEquals(1, ads.size());
        assertEquals("/high", ads.get(0).getSlot().getPlacementId());
        assertEquals(2, ads.get(0).getPosition());
        // Once reported shown, /high gives position 2 up to /low.
        manager.onAdImpression(ads.get(0));
        assertEquals("/low", manager.getAds().get(0).getSlot().getPlacementId());

        // Once a config change drops its slot, an ad already placed can still be reported shown.
        prefs.setDfpAdSlots("[" + slot("/low", "[2]", 0, FAR, 3600000, 1, "\"10135696\"") + "]", Language.ENGLISH);
        manager.onAdConfigChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This item comes from the earlier list, so it is the dropped /high ad; the test passes if
        // the call and the looper run without an exception.
        manager.onAdImpression(ads.get(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unbookedUnitGetsNoFillAndLoadsBackOffUpToFiveMinutes() {
        // No creative is booked for /unbooked, so every request comes back with no fill.
        AdSlotDfp unbooked = AdSlotDfp.fromJson("[" + slot("/unbooked", "[2]", 0, FAR, 1000, 1, "\"10135696\"") + "]").get(0);
        GoogleAdLoader loader = new GoogleAdLoader(InShortsApp.getInstance(),
                new FullPageAdsManager(prefs, null, null, new EventSubject()), unbooked, false, true);
        loader.requestAd();
        shadowOf(Looper.getMainLooper()).idle();
        // After four more failures, five in all, the delay has grown from 5000 ms to the
        // five-minute ceiling the test name gives.
        assertEquals(5000L, (long) loader.getRetryDelayMs());
        for (int i = 0; i < 4; i++) {
            loader.requestAd();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(300000L, (long) loader.getRetryDelayMs());
    }

    @Test
    public void bottomBarAdIsClaimedWhenEligibleAndUnexpiredWithinTheSessionCap() throws Exception {
        prefs.setBottomBarDfp("{\"ad_unit\":\"/bar\",\"refresh_interval\":2000,\"templates\":[\"11727329\"],\"session_max_ads\":2}",
                Language.ENGLISH);
        AdLoader.setCreative("/bar", Map.of("IncludeTags", "india", "ExcludeTags", "sports"));
        try {
            StackAdsManager manager = new StackAdsManager(prefs, new EventSubject());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Article news = article("india,technology");
            // The first article carries the excluded sports tag; the second has no tags, so it has
            // no india tag to include.
            assertNull(manager.claimAd(article("india,sports")));
            assertNull(manager.claimAd(article(null)));
            TemplateAd first = manager.claimAd(news);
            assertNotNull(first);

            // Handed back unshown, it is not claimed again once its refresh interval has passed.
            first.setCategory(null);
            Thread.sleep(2100);
            assertNull(manager.claimAd(news));

            // Below the session cap a shown ad is followed by another; at the cap none is loaded.
            manager.onAdDisplayed(first);
            shadowOf(Looper.getMainLooper()).idle();
            // With session_max_ads 2, one shown ad leaves room for a second, and two shown ads
            // reach the cap.
            TemplateAd second = manager.claimAd(news);
            assertNotNull(second);
            manager.onAdDisplayed(second);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(manager.claimAd(news));
        } finally {
            AdLoader.setCreative("/bar", null);
        }
    }

    private static String slot(String placement, String positions, long start, long end, long refresh, int priority, String templates) {
        return String.format(SLOT, placement, positions, start, end, refresh, priority, templates);
    }

    /**
     * Builds a stored article with the given DFP tags, null for none, in category india, and wraps
     * it in the app.model2 Article that claimAd takes.
     */
    private static Article article(String dfpTags) {
        app.model.Article stored = new app.model.Article();
        stored.setDfpTags(dfpTags);
        stored.setCategory("india");
        return new Article(stored);
    }
}
