/*
 * Rewrites image URLs on known image hosts so they ask for a different format and size bucket.
 * convertUrl checks the URL with isValidBucketedUrl and reads the current format from the path. It
 * then decides whether the requested format is an allowed conversion and only then calls buildUrl.
 * On any failure it logs and returns the input unchanged.
 */
package app.image;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.Logger;
import app.config.ImageHosts;

public class AkamaiImageUrls
{
  /**
   * Keeps path segments 1 to 4 and replaces segments 5 and 6 with the new format and size. It
   * copies the middle segments and swaps the file extension. For example, split segments ["", app,
   * a, v1, b, jpg, M, c, d.jpg] with WEBP give a path ending webp, the new size, c, d.webp. The
   * source query is carried over still encoded.
   */
  public static String buildUrl(URL parent, ImageFormat format, ImageSize imageSize, String[] segments)
  {
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder.scheme(parent.getProtocol())
      .authority(parent.getAuthority())
      .appendPath("inshorts")
      .appendPath(segments[2])
      .appendPath("v1")
      .appendPath(segments[4]);
    
    uriBuilder.appendPath(format.toString()).appendPath(imageSize.toString());
    // Starts at 7 because indexes 5 and 6 hold the old format and size, and stops before the last
    // segment, which is the filename.
    for (int i = 7; i < segments.length - 1; i++) {
      uriBuilder.appendPath(segments[i]);
    }
    String filename = segments[(segments.length - 1)];
    // Keeps everything up to and including the last dot. A filename with no dot gives lastIndexOf
    // -1, so the name becomes just the extension.
    uriBuilder.appendPath(filename.substring(0, filename.lastIndexOf(".") + 1) + format);
    uriBuilder.encodedQuery(parent.getQuery());
    return uriBuilder.build().toString();
  }
  
  public static String convertUrl(String srcUrl, ImageSize imageSize, ImageFormat imageFormat)
  {
    String resultUrl = srcUrl;
    try
    {
      // Throwing here sends invalid URLs to the catch, so they come back unchanged.
      if (!isValidBucketedUrl(srcUrl)) {
        throw new Exception("Not a valid bucketed Akamai Url");
      }
      URL srcUrlObj = new URL(srcUrl);
      String[] segments = srcUrlObj.getPath().split("[/]");
      // Segment 5 holds the current format. A short path throws out of bounds, and an unknown
      // extension gives null, which makes the switch throw; both end in the catch and return
      // srcUrl.
      String extension = segments[5];
      ImageFormat existingFormat = ImageFormat.fromExtension(extension);
      Boolean isConverted = Boolean.valueOf(false);
      // Allowed pairs are JPG or JPEG to JPG, JPEG or WEBP; PNG to PNG or WEBP; GIF or WEBM to GIF
      // or WEBM. Any other pair leaves isConverted false, so the source URL is returned.
      switch (existingFormat)
      {
      case JPG: 
      case JPEG: 
        if ((imageFormat == ImageFormat.JPG) || (imageFormat == ImageFormat.JPEG) || (imageFormat == ImageFormat.WEBP)) {
          isConverted = Boolean.valueOf(true);
        }
        break;
      case PNG: 
        if ((imageFormat == ImageFormat.PNG) || (imageFormat == ImageFormat.WEBP)) {
          isConverted = Boolean.valueOf(true);
        }
        break;
      case GIF: 
      case WEBM: 
        if ((imageFormat == ImageFormat.GIF) || (imageFormat == ImageFormat.WEBM))
        {
          // animated formats always use size M
          imageSize = imageSize == ImageSize.M ? imageSize : ImageSize.M;
          isConverted = Boolean.valueOf(true);
        }
        break;
      default:
        break;
      }
      if (isConverted.booleanValue()) {
        resultUrl = buildUrl(srcUrlObj, imageFormat, imageSize, segments);
      }
    }
    catch (Exception ex)
    {
      Logger.logErrorWithThrowable("ImageUrlFetcher", "exception in converting url", ex);
    }
    return resultUrl;
  }
  
  private static boolean isKnownHost(String host)
  {
    String[] knownHosts = ImageHosts.hosts;
    for (String knownHost : knownHosts)
    {
      // Host match ignores case.
      if (host.equalsIgnoreCase(knownHost)) {
        return true;
      }
    }
    return false;
  }
  
  public static boolean isValidBucketedUrl(String urlString)
  {
    if (TextUtils.isEmpty(urlString)) {
      return false;
    }
    try
    {
      URL url = new URL(urlString);
      String host = url.getHost();
      String path = url.getPath();
      String[] segments = path.split("[/]");
      // Splitting on "/" puts an empty string at index 0, so the application name is at index 1
      // and the version at index 3. The length check guards the version read.
      if ((isKnownHost(host)) && (segments.length > UrlSegment.VERSION.getIndex()) && (segments[UrlSegment.APPLICATION.getIndex()].equalsIgnoreCase("inshorts")) && (segments[UrlSegment.VERSION.getIndex()].equalsIgnoreCase("v1"))) {
        return true;
      }
    }
    catch (MalformedURLException malformedUrlException)
    {
      return false;
    }
    return false;
  }
}
