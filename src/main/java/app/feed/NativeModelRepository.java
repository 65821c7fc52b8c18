/*
 * A thin pass-through that fetches a NativeModel by package id from NativeModelDataSource and
 * returns its Observable unchanged, adding no caching or scheduling.
 */
package app.feed;

import io.reactivex.Observable;

import com.braletor.app.network.models.native_object.NativeModel;

import app.network.clients.NativeModelDataSource;

public class NativeModelRepository {
    private final NativeModelDataSource nativeSource;

    public NativeModelRepository(NativeModelDataSource NativeModelDataSource) {
        this.nativeSource = NativeModelDataSource;
    }

    public Observable<NativeModel> fetchNativeModel(final String pkgId) {
        return nativeSource.loadNativeModel(pkgId);
    }
}
