/*
 * Wraps a serialized PublishRelay as an event bus: emit and post both push an event to current
 * subscribers, and asObservable exposes that stream.
 */
package app.notification;

import io.reactivex.Observable;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

public class EventSubject {

    private final Relay<Object> subject;

    public EventSubject() {
        this.subject = PublishRelay.create().toSerialized();
    }

    public void emit(Object event) {
        subject.accept(event);
    }

    public void post(Object event) {
        emit(event);
    }

    public Observable<Object> asObservable() {
        return subject;
    }
}
