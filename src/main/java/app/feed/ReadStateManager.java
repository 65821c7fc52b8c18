package app.feed;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.analytics.AnalyticsManager;
import app.model.Article;
import app.model.Bookmark;
import app.network.clients.EventsApi;
import app.notification.EventSubject;
import app.sync.SyncApi;
import app.util.Utilities;

import com.braletor.app.network.models.user_service.NewsEventsRequest;
import com.braletor.app.network.models.user_service.NewsEventsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks the read state of articles and syncs it with the server.
 */
public class ReadStateManager {

    private final SyncApi api;
    private final EventsApi eventsApi;
    private final AnalyticsManager readStore;
    private final EventSubject eventPublisher;

    public ReadStateManager(SyncApi api,
                            EventsApi eventsApi,
                            AnalyticsManager readStore,
                            EventSubject eventPublisher) {
        this.api = api;
        this.eventsApi = eventsApi;
        this.readStore = readStore;
        this.eventPublisher = eventPublisher;
    }

    /**
     * Toggles the read state of an article. Reports the change to analytics,
     * updates the article, sends the new state and posts a refresh event once
     * that completes.
     *
     * @param article The article whose state should be toggled.
     * @return Completable that completes when the state has been sent and the
     * refresh event has been posted.
     */
    public Completable toggleRead(Article article) {
        Completable apiCall;
        // A null read flag counts as unread, so the toggle sets it to read.
        if (Utilities.firstNonNull(article.getBookmarked(), false)) {
            // The analytics report and the local flag change come before the request is built.
            // This method never reverts them if sending fails.
            readStore.sendNewsUnbookmarked(article);
            article.setBookmarked(false);
            // getTitle() is the value sent as the article key, as in the feed code.
            apiCall = api.setReadState(article.getTitle(), false);
        } else {
            readStore.sendNewsBookmarked(article);
            article.setBookmarked(true);
            apiCall = api.setReadState(article.getTitle(), true);
        }
        return apiCall.doOnComplete(() -> postRefreshEvent());
    }

    /**
     * Returns nothing, so completion and errors are not visible to the caller.
     */
    void markReadBatch(List<Bookmark> readItems) {
        List<String> hashIds = new ArrayList<>();
        for (Bookmark item : readItems) {
            hashIds.add(item.getHashId());
        }
        // Only the entries kept by mergeReadStates are handed to markRead.
        api.fetchStates(hashIds)
                .map(serverLikes -> mergeReadStates(readItems, serverLikes))
                .flatMapCompletable(api::markRead)
                .andThen(api.getScheduler())
                .subscribe();
    }

    private static List<Bookmark> mergeReadStates(
            List<Bookmark> readItems,
            List<Bookmark> serverLikes) throws Exception {
        Map<String, Bookmark> likeMap = new HashMap<>();
        // If the server list repeats an id, the last entry wins.
        for (Bookmark serverLike : serverLikes) {
            likeMap.put(serverLike.getHashId(), serverLike);
        }

        // An item is kept when the server has no entry for it, or a clean entry with the same read
        // state.
        List<Bookmark> deleteMetadata = new ArrayList<>();
        for (Bookmark item : readItems) {
            Bookmark serverLike = likeMap.get(item.getHashId());
            if (serverLike == null) {
                // Not stored yet: keep it.
                deleteMetadata.add(item);
            } else {
                // Null dirty and read flags count as false, so two null read flags match.
                if (Utilities.firstNonNull(serverLike.getSynced(), false)
                        || Utilities.firstNonNull(serverLike.getBookmarked(), false)
                        != Utilities.firstNonNull(item.getBookmarked(), false)) {
                    // Stored entry is dirty or differs: leave the item untouched.
                    continue;
                }
                deleteMetadata.add(item);
            }
            // Reached only for kept items. Skipped items keep their previous synced flag.
            item.setSynced(true);
        }
        return deleteMetadata;
    }

    /**
     * Marks the given entries as read.
     *
     * @param bookmarks The entries to store.
     * @return Completable that completes when the entries are stored.
     */
    public Completable markAllRead(List<Bookmark> bookmarks) {
        return api.markRead(bookmarks);
    }

    /**
     * Delegates the given count to the read-state API.
     *
     * @param unreadCount The count to pass on.
     * @return Completable from the read-state API.
     */
    public Completable loadUnreadCount(int unreadCount) {
        return api.fetchUnreadCount(unreadCount);
    }

    /**
     * Fetches read states for specific articles by their hash IDs.
     *
     * @param hashIds The article hash IDs to query.
     * @return Single emitting the read-state entries.
     */
    public Observable<List<Bookmark>> fetchReadStates(List<String> hashIds) {
        return api.fetchStates(hashIds);
    }

    /**
     * Loads a page of read states.
     *
     * @param page The page number to load.
     * @return Single emitting the read-state entries for the page.
     */
    Observable<List<Bookmark>> loadReadStatesPage(int page) {
        return api.fetchStatesPage(page);
    }

    // ---------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------

    /**
     * Fetches news events.
     *
     * @param uuid    The user UUID.
     * @param request The event query parameters.
     * @return Single emitting the events response.
     */
    public Observable<NewsEventsResponse> fetchEvents(String uuid, NewsEventsRequest request) {
        return eventsApi.getEvents(uuid, request);
    }

    private void postRefreshEvent() {
        eventPublisher.emit(new UserDataRepository.SignalEvent());
    }
}
