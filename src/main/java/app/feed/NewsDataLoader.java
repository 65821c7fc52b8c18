/*
 * Wraps a UserDataRepository so a caller can pass a list of NewsData to its processNewsData step
 * and get back the resulting Completable.
 */
package app.feed;

import io.reactivex.Completable;

import com.braletor.app.network.models.user_service.NewsData;

import java.util.List;

public class NewsDataLoader {
    private final UserDataRepository repository;

    public NewsDataLoader(UserDataRepository repository) {
        this.repository = repository;
    }

    Completable loadNewsData(List<NewsData> dataItems) {
        return this.repository.processNewsData(dataItems);
    }
}
