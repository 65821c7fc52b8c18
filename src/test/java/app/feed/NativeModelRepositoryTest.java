/*
 * Builds NativeModelRepository over a Retrofit data source aimed at the stub server. One test
 * fetches a known story and an unknown one. The known story must arrive parsed with its tenant and
 * contents. The unknown one must fail with the HTTP 404 error unchanged.
 */
package app.feed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.network.ApiFactory;
import app.network.clients.NativeModelDataSource;

import com.braletor.app.network.models.native_object.NativeModel;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import stubserver.NewsServer;

/** A native story comes over Retrofit from the news server; an unknown one ends in the error the presenter shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeModelRepositoryTest {
    private NativeModelRepository repository;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        // The base URL is the stub server's loopback address given directly, not a preference.
        repository = new NativeModelRepository(ApiFactory.create("http://127.0.0.1:" + NewsServer.PORT + "/", ApiFactory.client(), NativeModelDataSource.class));
    }

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void loadsAStoryAndFailsOnAnUnknownOne() {
        NativeModel model = repository.fetchNativeModel("hi-002").blockingFirst();
        assertEquals("hi", model.tenant);
        assertEquals(1, model.nativeContents.length);
        TestObserver<NativeModel> missing = repository.fetchNativeModel("no-such-story").test();
        // Blocks until the request ends, so the error check sees its outcome.
        missing.awaitTerminalEvent();
        // The error must be Retrofit's HttpException with code 404, not wrapped in another type.
        missing.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 404);
    }
}
