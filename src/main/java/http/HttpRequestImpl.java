/*
 * Mutable request whose resource is "*" until set; null is rejected, so getResource never returns
 * null.
 */
package http;

public class HttpRequestImpl extends AbstractHttpMessage implements MutableHttpRequest {
    private String resource = "*";

    @Override
    public void setResource(String resource) throws IllegalArgumentException {
        if (resource == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        this.resource = resource;
    }

    @Override
    public String getResource() {
        return resource;
    }
}
