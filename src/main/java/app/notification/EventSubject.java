package app.notification;

import ba.j_2;

import y6.b_2;
import y6.c_2;

/**
 * Single stream: emit feeds the same object asObservable returns.
 */
public class EventSubject {

    private final c_2<Object> subject;

    public EventSubject() {
        this.subject = b_2.q0().o0();
    }

    public void emit(Object event) {
        subject.accept(event);
    }

    public j_2<Object> asObservable() {
        return subject;
    }
}
