package observer;

import io.reactivex.Observer;

/**
 * Receives a feed's item lists (the widget's, from FeedManager.getMyFeedItems).
 */
public interface ItemsObserver<T> extends Observer<T> {
}
