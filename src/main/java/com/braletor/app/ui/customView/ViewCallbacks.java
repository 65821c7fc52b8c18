/*
 * Callbacks for a native-model view: nothing to show, a model loaded with its language, or a
 * refresh.
 */
package com.braletor.app.ui.customView;

import com.braletor.app.network.models.native_object.NativeModel;

import app.model2.Language;

public interface ViewCallbacks {
    void onEmpty();

    void onModelLoaded(NativeModel viewModel, Language locale);

    void onRefresh();
}
