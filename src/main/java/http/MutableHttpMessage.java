/*
 * Adds header and body setters to the read-only message contract.
 */
package http;

public interface MutableHttpMessage extends HttpMessage {
    void addHeader(String key, String value);

    void setContent(byte[] data);
}
