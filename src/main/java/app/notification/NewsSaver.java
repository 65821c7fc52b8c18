package app.notification;

import com.braletor.app.network.models.news.NewsTemp;

import app.feed.ContentRepository;
import app.feed.FeedRepository;
import app.feed.NewsRepository;
import app.util.Logger;

import io.reactivex.schedulers.Schedulers;

/**
 * Stores the story a news notification names, so that opening the notification finds it locally:
 * the story is fetched by its hash id and the news store keeps it.
 */
public class NewsSaver {
    private final AppPreferences preferences;
    private final NewsRepository newsRepository;
    private final FeedRepository feedRepository;
    private final ContentRepository contentRepository;
    private final EventSubject eventSubject;

    public NewsSaver(AppPreferences preferences, NewsRepository newsRepository, FeedRepository feedRepository,
                     ContentRepository contentRepository, EventSubject eventSubject) {
        this.preferences = preferences;
        this.newsRepository = newsRepository;
        this.feedRepository = feedRepository;
        this.contentRepository = contentRepository;
        this.eventSubject = eventSubject;
    }

    public void save(NewsTemp item) {
        newsRepository.fetchNews(item.getHashId())
                .subscribeOn(Schedulers.io())
                .subscribe(article -> { },
                        e -> Logger.logErrorWithThrowable("NewsSaver", "saving notified news failed", e));
    }
}
