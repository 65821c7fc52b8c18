/*
 * Base message keeping headers in a case-insensitive sorted map and the body as a byte array,
 * shared by the request and response implementations.
 */
package http;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class AbstractHttpMessage implements MutableHttpMessage {
    /**
     * Because ordering ignores case, "Content-Type" and "content-type" name one header, and adding
     * either again overwrites the stored value.
     */
    private TreeMap<String, String> headers;
    private byte[] content;

    public AbstractHttpMessage() {
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public Iterator<String> headerNames() {
        return Collections.unmodifiableSet(this.headers.keySet()).iterator();
    }

    @Override
    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    @Override
    public boolean hasHeader(String key) {
        return this.headers.containsKey(key);
    }

    @Override
    public byte[] getContent() {
        return this.content;
    }

    @Override
    public void setContent(byte[] newContent) {
        this.content = newContent;
    }

    /**
     * An absent header yields an empty string, so use hasHeader to tell a missing header from an
     * empty one.
     */
    @Override
    public String getHeader(String key) {
        String value = this.headers.get(key);
        return value == null ? "" : value;
    }
}
