/*
 * Rewrites image URLs so the server sends a resized copy, choosing the rewrite by substring tests
 * on the URL. URLs that AkamaiImageUrls accepts as bucketed are converted to a size preset in
 * WebP. Other isAkamaiHost URLs have their query replaced by format, downsize or quality
 * parameters. isCloudinaryHost URLs get a transform after "upload/", and isAppHost URLs get a
 * size=small or size=large parameter. The screen-width entry points derive a pixel size from the
 * short side of the screen and pass it down; any other URL, or one whose rewrite throws, comes
 * back unchanged.
 */
package app.util;

import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import java.net.URI;

import app.image.AkamaiImageUrls;
import app.image.ImageFormat;
import app.image.ImageSizeBucket;
import app.image.ImageSize;

public class ImageUrlUtils {

    // Applies the Akamai WebP format
    public static String applyAkamaiWebp(String url, int width) {
        // Null or empty URLs and URLs outside isAkamaiHost are returned as given; the bucketed
        // check used elsewhere is not applied here.
        return !TextUtils.isEmpty(url) && isAkamaiHost(url) ? applyWebpFormat(url, width) : url;
    }

    public static boolean hasQueryParams(String url) {
        // A null url makes URI.create throw, which the catch turns into false, as it does for any
        // unparsable string; a URL ending in a bare "?" has an empty query and also gives false.
        try {
            URI uri = URI.create(url);
            if (url == null)
                return false;
            return uri.getQuery() != null && !uri.getQuery().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    private static String applyAkamaiFormat(String url, int width, String extension) {
        try {
            // Strip any existing query
            int queryIndex = url.indexOf('?');
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }
            // Example: ".../img.jpg?v=1" with width 240 and "webp" becomes
            // ".../img.jpg?output-format=webp&downsize=240px:*", so earlier query parameters are
            // dropped rather than merged.
            String format = "?output-format=" + extension + "&downsize=" + width + "px:*";
            url += format;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ImageUtils", "exception in akamaiImageUrl", e);
        }
        return url;
    }

    private static String applyAkamaiDownsize(String url, int width, int quality) {
        try {
            // Strip any existing query
            int queryIndex = url.indexOf('?');
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }
            // Same query replacement as applyAkamaiFormat but with quality instead of format;
            // width 240 and quality 75 give "?downsize=240px:*&output-quality=75".
            String format = "?downsize=" + width + "px:*&output-quality=" + quality;
            url += format;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ImageUtils", "exception in akamaiImageUrl", e);
        }
        return url;
    }

    // Always uses the medium preset with WebP
    private static String applyMediumWebp(String url, int width) {
        return AkamaiImageUrls.convertUrl(url, ImageSize.M, ImageFormat.WEBP);
    }

    // Applies CDN WebP delivery using the nearest bucket based on width
    private static String applyCdnWebpForWidth(String url, int width) {
        // Unlike applyMediumWebp, the preset here follows the requested width via ImageSizeBucket.
        ImageSize bucket = ImageSizeBucket.bucketForWidth(width);
        return AkamaiImageUrls.convertUrl(url, bucket, ImageFormat.WEBP);
    }

    // Applies CDN WebP delivery for size-based requests (toPngUrl) on a bucket URL
    private static String applyCdnWebpForSize(String url, int size) {
        ImageSize bucket = ImageSizeBucket.bucketForWidth(size);
        return AkamaiImageUrls.convertUrl(url, bucket, ImageFormat.WEBP);
    }

    private static boolean isCloudinaryHost(String url) {
        return url.contains("res.cloudinary.com");
    }

    private static boolean isAppHost(String url) {
        // The leading dot matches subdomains and the leading slash matches the bare domain; the
        // test is a plain substring search, so the text may sit anywhere in the URL.
        return url.contains(".appmirror.example") || url.contains(".appsite.example") || url.contains("/appmirror.example")
                || url.contains("/appsite.example");
    }

    public static String resizeImageUrl(String url, int sizePx, int quality) {
        try {
            // Bucketed URLs are converted to the medium WebP preset
            if (AkamaiImageUrls.isValidBucketedUrl(url)) {
                return applyMediumWebp(url, sizePx);
            } else if (!TextUtils.isEmpty(url) && isAkamaiHost(url)) {
                return applyAkamaiDownsize(url, sizePx, quality);
            }
        } catch (Exception e) {
        }
        return url;
    }

    public static String resizeToScreenWidth(String imageUrl, boolean isHd) {
        try {
            // The short side is capped at 1080, and non-HD then takes a fifth of it with a floor
            // of 240. A fifth of at most 1080 is at most 216, so non-HD always resolves to 240,
            // while HD on a 720-pixel-wide screen gives 720.
            int densitySize = InShortsApp.getScreenShortPixels();
            int maxScreenSize = 1080;
            int sizePx = Math.min(densitySize, maxScreenSize);
            if (!isHd) {
                sizePx = Math.max(sizePx / 5, 240);
            }
            // Quality 75 is passed on but only used on the isAkamaiHost downsize path.
            return resizeImageUrl(imageUrl, sizePx, 75);
        } catch (Exception e) {

        }
        return imageUrl;
    }

    private static boolean isAkamaiHost(String url) {
        // Checked before isAppHost in applySizeParameter, so a URL containing
        // "assets.appsite.example", which also matches isAppHost, takes this path.
        return url.contains("edgesuite.net") || url.contains("assets.appsite.example");
    }

    /**
     * Produces a JPEG URL from the given image url and size.
     * If the input is a valid bucketed URL, this returns a CDN WebP preset instead.
     */
    public static String toJpegUrl(String url, int size) {
        try {
            if (AkamaiImageUrls.isValidBucketedUrl(url)) {
                return applyCdnWebpForWidth(url, size);
            } else if (!TextUtils.isEmpty(url) && isAkamaiHost(url)) {
                // Example: size 300 gives "?output-format=jpg&downsize=300px:*" in place of any
                // existing query.
                return applyAkamaiFormat(url, size, "jpg");
            }
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Produces a PNG URL from the given image url and size. Same behavior as JPEG
     * variant.
     */
    public static String toPngUrl(String url, int size) {
        try {
            if (AkamaiImageUrls.isValidBucketedUrl(url)) {
                return applyCdnWebpForSize(url, size);
            } else if (!TextUtils.isEmpty(url) && isAkamaiHost(url)) {
                return applyAkamaiFormat(url, size, "png");
            }
        } catch (Exception e) {

        }
        return url;
    }

    private static String applyCloudinaryFormat(String url, boolean isHd, int size) {
        if (size > 0) {
            String transform = !isHd ? "upload/q_25,f_auto,w_" : "upload/q_50,f_auto,w_";
            // Every "upload/" gains the transform, and every .png, .jpeg and .webp becomes .jpg;
            // size 240 without HD turns "upload/a.png" into "upload/q_25,f_auto,w_240/a.jpg", HD
            // uses q_50, and a size of zero or less changes nothing.
            return url.replace("upload/", transform + size + "/")
                    .replace(".png", ".jpg")
                    .replace(".jpeg", ".jpg")
                    .replace(".webp", ".jpg");
        }
        return url;
    }

    // Applies the Akamai WebP format
    private static String applyWebpFormat(String url, int width) {
        return applyAkamaiFormat(url, width, "webp");
    }

    /**
     * Resizes the image URL for the given size, depending on its host.
     * For the app's own hosts, appends size=small or size=large.
     */
    public static String applySizeParameter(String inputUrl, int sizePx, boolean isHd) {
        try {

            // Checks run in a fixed order and the first match wins: bucketed, isAkamaiHost,
            // isCloudinaryHost, then isAppHost; isHd only affects the last two.
            if (AkamaiImageUrls.isValidBucketedUrl(inputUrl)) {
                return applyCdnWebpForWidth(inputUrl, sizePx);
            } else if (isAkamaiHost(inputUrl)) {
                return applyWebpFormat(inputUrl, sizePx);
            } else if (isCloudinaryHost(inputUrl)) {
                return applyCloudinaryFormat(inputUrl, isHd, sizePx);
            } else if (isAppHost(inputUrl)) {
                String sizeLabel = isHd ? "large" : "small";

                int queryIndex = inputUrl.indexOf('?');
                // A non-empty query gets "&size=..." appended; the index test also catches a "?"
                // followed by text that URI could not parse.
                if (hasQueryParams(inputUrl) || (queryIndex >= 0 && queryIndex < inputUrl.length() - 1)) {
                    inputUrl = inputUrl + "&size=" + sizeLabel;
                } else {
                    // Here the "?" is either absent or the last character, so ".../pic?" and
                    // ".../pic" both become ".../pic?size=small" when not HD.
                    inputUrl = inputUrl.replace("?", "");
                    inputUrl = inputUrl + "?size=" + sizeLabel;
                }

                // Every "crud." in the URL, in host or path, becomes "api." after the size is
                // added.
                String url = inputUrl.replace("crud.", "api.");
                return url;
            }
        } catch (Exception e) {
        }
        return inputUrl;
    }

    /**
     * Same size rule as resizeToScreenWidth, but routed through applySizeParameter so all four
     * host kinds are handled.
     */
    public static String resizeToScreenWidthWithSize(String imageUrl, boolean isHd) {
        try {
            int densitySize = InShortsApp.getScreenShortPixels();
            int maxScreenSize = 1080;
            int sizePx = Math.min(densitySize, maxScreenSize);

            if (!isHd) {
                sizePx = Math.max(sizePx / 5, 240);
            }

            return applySizeParameter(imageUrl, sizePx, isHd);
        } catch (Exception e) {
        }
        return imageUrl;
    }


    // The same sizing the prefetch in SeenItemsTracker uses, so a prefetched image is a cache hit.
    public static String resolveImageUrl(String imageUrl, boolean isHd) {
        return resizeToScreenWidthWithSize(imageUrl, isHd);
    }

    /**
     * Goes through resizeImageUrl, which rewrites only bucketed and isAkamaiHost URLs, unlike
     * resolveImageUrl.
     */
    public static String resolveHqImageUrl(String imageUrl, boolean isHd) {
        return resizeToScreenWidth(imageUrl, isHd);
    }
}
