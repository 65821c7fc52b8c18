/*
 * Read-only view of a message's headers and body.
 */
package http;

import java.util.Iterator;

public interface HttpMessage {
    Iterator<String> headerNames();

    boolean hasHeader(String key);

    byte[] getContent();

    String getHeader(String key);
}
