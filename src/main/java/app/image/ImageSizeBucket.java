/*
 * Maps a pixel width to the first size bucket whose threshold is at least that width.
 */
package app.image;

public class ImageSizeBucket
{
  private static int[] thresholds = { 432, 648, 864, 1080, 1296 };
  private static ImageSize[] buckets = { ImageSize.XXS, ImageSize.XS, ImageSize.S, ImageSize.M, ImageSize.L };
  
  public static ImageSize bucketForWidth(int width)
  {
    int index = 0;
    for (int count : thresholds)
    {
      if (width <= count) {
        break;
      }
      index++;
    }
    // Widths above 1296 reach index 5, which is clamped to 4 and gives L. A width of 700 stops at
    // 864 and gives S.
    index = Math.max(Math.min(thresholds.length - 1, index), 0);
    return buckets[index];
  }
}
