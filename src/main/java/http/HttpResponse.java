/*
 * Read-only message that also exposes a reason phrase.
 */
package http;

public interface HttpResponse extends HttpMessage {
    String getReason();
}
