package com.braletor.app.application;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import g2.g_2;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Injects its OkHttpClient from the app component, so InShortsApp.onCreate must run before Glide
 * applies this module.
 */
public final class InshortsGlideModule extends q2.a_2 {

    OkHttpClient okHttpClient;

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(Context context, d_2 glide, i_2 registry) {
        InShortsApp.getInstance().getAppComponent().inject(this);
        // Sends Glide's network loads through the injected client.
        registry.r(g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
