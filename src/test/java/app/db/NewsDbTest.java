/*
 * Saves a story through one DbManager session and bookmarks it. It then reads the story back
 * through a second session over the same DatabaseHelper, checking each stored field and the joined
 * bookmark flag.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.migration.DatabaseHelper;
import app.model.Article;
import schema.SchemaManager;

/** A story saved through DbManager reads back from NEWS, joined with its bookmark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsDbTest {

    @Test
    public void savedNewsReadsBackWithItsBookmark() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "news.db", null, null);
        // Both sessions come from one helper, so they share the same database file.
        DbManager writer = new DbManager(new SchemaManager(helper.getWritableDb()).newSession());
        Article news = new Article();
        news.setHashId("h1");
        news.setContent("body");
        news.setCreatedAt(5L);
        news.setImageHwRatio(1.5);
        news.setIsSensitiveImage(true);
        assertFalse(writer.syncManager.saveNews(news));
        writer.bookmarkDb.setNewsBookmarked("h1", true);

        // A separate session, so the read builds a new entity from the row instead of returning
        // the object the writer session cached.
        DbManager reader = new DbManager(new SchemaManager(helper.getWritableDb()).newSession());
        Article loaded = reader.syncManager.getNewsByHashIdFull("h1");
        assertEquals("h1", loaded.getHashId());
        assertEquals("body", loaded.getContent());
        assertEquals(Long.valueOf(5L), loaded.getCreatedAt());
        assertEquals(1.5, loaded.getImageHwRatio(), 0.0);
        assertEquals(Boolean.TRUE, loaded.getIsSensitiveImage());
        // The bookmark was written after saveNews, so this value comes from the bookmark data, not
        // from the saved Article.
        assertEquals(Boolean.TRUE, loaded.getBookmarked());
    }
}
