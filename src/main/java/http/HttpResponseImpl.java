/*
 * Mutable response storing a status code and a reason that stays null until set.
 */
package http;

public class HttpResponseImpl extends AbstractHttpMessage implements MutableHttpResponse {
    private short statusCode;
    private String reason;

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public void setStatusCode(short code) {
        statusCode = code;
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
    }
}
