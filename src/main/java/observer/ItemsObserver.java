package observer;

import org.reactivestreams.Subscriber;

/**
 * Receives a feed's item lists (the widget's, from FeedManager.getMyFeedItems): a reactive-streams
 * subscriber, so the receiver asks for items in onSubscribe.
 */
public interface ItemsObserver<T> extends Subscriber<T> {
}
