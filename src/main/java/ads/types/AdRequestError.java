/*
 * Lists the four ways an ad request can fail, each with a fixed sentence that toString returns
 * instead of the constant name.
 */
package ads.types;

import androidx.annotation.RecentlyNonNull;

public enum AdRequestError {
   @RecentlyNonNull
   INVALID_REQUEST("Invalid Ad request."),
   @RecentlyNonNull
   NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),
   @RecentlyNonNull
   NETWORK_ERROR("A network error occurred."),
   @RecentlyNonNull
   INTERNAL_ERROR("There was an internal error.");

   private final String message;

   private AdRequestError(String message) {
      this.message = message;
   }

   @Override
   @RecentlyNonNull
   public String toString() {
      // String concatenation and logging therefore show the sentence, e.g. "A network error
      // occurred." for NETWORK_ERROR.
      return this.message;
   }
}
