/*
 * Setter that fills InshortsGlideModule's package-private okHttpClient field.
 */
package com.braletor.app.application;

import okhttp3.OkHttpClient;

public final class InshortsGlideModuleInjector {
  public static void setOkHttpClient(InshortsGlideModule instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
