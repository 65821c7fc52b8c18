/*
 * Contract for passing a transport event onward with an integer priority and optional flag.
 */
package app.scheduling;

import transport.TransportEvent;

public interface TaskHandler {
    void dispatch(TransportEvent event, int priority);
    void dispatchWithFlag(TransportEvent event, int priority, boolean is_flag_attach);
}
