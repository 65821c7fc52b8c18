/*
 * Read-only message that also exposes its target resource.
 */
package http;

public interface HttpRequest extends HttpMessage {
    String getResource();
}
