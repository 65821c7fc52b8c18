/*
 * Lists the gender values UNKNOWN, MALE and FEMALE, with no extra data.
 */
package ads.types;

import androidx.annotation.RecentlyNonNull;

public enum Gender {
   @RecentlyNonNull
   UNKNOWN,
   @RecentlyNonNull
   MALE,
   @RecentlyNonNull
   FEMALE;
}
