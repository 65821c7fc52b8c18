package app.config;

/**
 * Hosts whose image URLs follow the bucketed "/inshorts/&lt;app&gt;/v1/..." layout that
 * AkamaiImageUrls rewrites to another size or format.
 */
public final class ImageHosts {
    public static final String[] hosts = {"assets.appsite.example"};

    private ImageHosts() {
    }
}
