/*
 * Wires NewsRepository to a NewsApi built from the app preferences, with the device and user
 * header interceptors, against the stub server. The tests page a feed, fetch an unknown story, and
 * parse a story sent without tags. The server starts before each test and stops after it.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import app.model.Article;
import app.interceptor.DeviceHeadersInterceptor;
import app.interceptor.UserHeadersInterceptor;
import app.network.ApiFactory;
import app.network.clients.NewsApi;
import app.notification.AppPreferences;

import com.braletor.app.network.models.news.MetadataItem;
import com.braletor.app.network.models.news.MetadataResponse;
import com.braletor.app.network.models.news.NewsFromApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** The feed comes over Retrofit from the news server at the base URL setting, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewsRepositoryNetworkTest {
    private NewsRepository repository;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Both interceptors read from the same preferences used for the base URL.
        NewsApi api = ApiFactory.create(prefs.getApiBaseUrl(), ApiFactory.client(new DeviceHeadersInterceptor(prefs), new UserHeadersInterceptor(prefs)), NewsApi.class);
        // The two null collaborators are not used by the calls these tests make.
        repository = new NewsRepository(api, null, null, prefs);
    }

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void pagesTheAllNewsFeedOfALanguage() {
        // With a page size of 4, the Hindi feed gives 4 stories. The page after the first page's
        // min news id gives the remaining 2.
        MetadataResponse first = repository.fetchMetadata("IN", "hi", 4).blockingFirst();
        assertEquals(4, first.getNewsList().size());
        MetadataItem top = first.getNewsList().get(0);
        assertEquals("HINDI", top.getNews().getTenant());
        MetadataResponse next = repository.fetchMetadataWithToken("IN", "hi", 4, first.getMinNewsId()).blockingFirst();
        assertEquals(2, next.getNewsList().size());
        // The next page must not repeat the first page's top story.
        assertNotEquals(top.getHashId(), next.getNewsList().get(0).getHashId());
    }

    @Test
    public void aStoryTheServerDoesNotHaveGivesTheEmptyArticle() {
        // assertSame requires the shared EMPTY instance itself, not an equal copy.
        assertSame(Article.EMPTY, repository.fetchNews("no-such-story").blockingFirst());
    }

    @Test
    public void aStorySentWithoutRelevancyTagsIsKept() {
        // The JSON has no relevancy tags field, and convert must still produce the article.
        NewsFromApi news = ApiFactory.gson().fromJson("{\"hash_id\": \"h1\", \"old_hash_id\": \"o1\", \"tenant\": \"ENGLISH\","
                + " \"country_code\": \"IN\", \"created_at\": 5, \"title\": \"Rain\", \"content\": \"body\"}", NewsFromApi.class);
        assertEquals("h1", news.convert().getHashId());
    }
}
