/*
 * Writable response combining message setters with status and reason setters.
 */
package http;

public interface MutableHttpResponse extends MutableHttpMessage, HttpResponse {
    void setStatusCode(short s);

    void setReason(String str);
}
