package app.feed;

import ba.b_2;

import com.braletor.app.network.models.user_service.NewsData;

import java.util.List;

public class NewsDataLoader {
    private final UserDataRepository repository;

    public NewsDataLoader(UserDataRepository repository) {
        this.repository = repository;
    }

    /**
     * Hands the list to the repository unchanged, with no empty or null check here.
     */
    b_2 loadNewsData(List<NewsData> dataItems) {
        return this.repository.processNewsData(dataItems);
    }
}
