/*
 * Sets the preferences field of a FeedPagerAdapter, which its getCount reads.
 */
package app.feed.adapter;

import app.notification.AppPreferences;

public final class FeedPagerAdapterInjector {
  public static void injectUser(app.feed.adapter.FeedPagerAdapter instance, AppPreferences user) {
    instance.user = user;
  }
}
