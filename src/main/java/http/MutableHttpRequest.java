/*
 * Writable request combining message setters with a resource setter.
 */
package http;

public interface MutableHttpRequest extends MutableHttpMessage, HttpRequest {
    void setResource(String resource);
}
