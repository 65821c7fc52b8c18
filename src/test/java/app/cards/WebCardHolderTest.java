package app.cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.braletor.app.ui.activities.SearchResultActivity;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.CustomCard;
import feed.CustomItem;

/** A custom card's page talks to the app through the "android" bridge; a posted share is shared. */
@RunWith(RobolectricTestRunner.class)
public class WebCardHolderTest {

    @Test
    public void bridgeSharesTheTextAPagePosts() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setAction("ACTION_TEXT_SEARCH").putExtra("EXTRA_QUERY_STR", "rain");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        CustomCard card = new CustomCard();
        card.setCardId("c1");
        card.setCardTitle("http://127.0.0.1/card.html");
        CardHolder holder = CardHolder.createHolder(new CustomItem(card), activity);
        holder.inflate(activity.getLayoutInflater(), new FrameLayout(activity));
        WebView webView = ((BaseCustomCard<?>) holder).binding.webView;
        CustomCardViewJSInterface bridge = (CustomCardViewJSInterface) shadowOf(webView).getJavascriptInterface("android");

        bridge.postMessage("{\"action_type\":\"share\",\"params\":{\"text\":\"Vote in the city poll\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Vote in the city poll", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
