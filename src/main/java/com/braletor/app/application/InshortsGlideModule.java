/*
 * Glide configuration that sends every GlideUrl load through the injected OkHttpClient in place of
 * Glide's default HTTP stack. registerComponents injects that client through the application's
 * component first, so it requires InShortsApp.onCreate to have run; manifest-declared Glide
 * modules are not read.
 */
package com.braletor.app.application;

import com.bumptech.glide.module.AppGlideModule;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class InshortsGlideModule extends AppGlideModule {

    OkHttpClient okHttpClient;

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        InShortsApp.getInstance().getAppComponent().inject(this);
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
