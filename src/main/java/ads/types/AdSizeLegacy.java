/*
 * Wraps an AdSize from the Google Mobile Ads library as a deprecated value type with preset sizes.
 * Width, height, equality, hash code and text all come from the wrapped AdSize.
 */
package ads.types;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeLegacy {
   @RecentlyNonNull
   public static final AdSizeLegacy BANNER_320_50 = new AdSizeLegacy(320, 50, "mb");
   @RecentlyNonNull
   public static final AdSizeLegacy BANNER_ADAPTIVE = new AdSizeLegacy(-1, -2, "mb");
   @RecentlyNonNull
   public static final AdSizeLegacy FULL_BANNER = new AdSizeLegacy(468, 60, "as");
   @RecentlyNonNull
   public static final AdSizeLegacy LEADERBOARD = new AdSizeLegacy(728, 90, "as");
   @RecentlyNonNull
   public static final AdSizeLegacy MEDIUM_RECTANGLE = new AdSizeLegacy(300, 250, "as");
   @RecentlyNonNull
   public static final AdSizeLegacy WIDE_SKYSCRAPER = new AdSizeLegacy(160, 600, "as");
   private final AdSize adSize;

   private AdSizeLegacy(int width, int height, String format) {
      // The format code is dropped, so only width and height reach AdSize.
      this(new AdSize(width, height));
   }

   @Override
   public boolean equals(@RecentlyNonNull Object other) {
      // A null or foreign argument returns false here despite the non-null annotation.
      if(!(other instanceof AdSizeLegacy)) {
         return false;
      } else {
         AdSizeLegacy that = (AdSizeLegacy)other;
         // Two wrappers are equal exactly when their AdSize objects are equal, which matches
         // hashCode below.
         return !this.adSize.equals(that.adSize)?false:true;
      }
   }

   public AdSizeLegacy(@RecentlyNonNull AdSize adSize) {
      this.adSize = adSize;
   }

   public int getHeight() {
      return this.adSize.getHeight();
   }

   public int getWidth() {
      return this.adSize.getWidth();
   }

   @Override
   public int hashCode() {
      return this.adSize.hashCode();
   }

   @Override
   @RecentlyNonNull
   public String toString() {
      return this.adSize.toString();
   }
}
