/*
 * Implements ConfigClient by passing each call straight through to the given service. It adds no
 * caching, retry or scheduling, so callers get the service's Observable unchanged.
 */
package app.network.clients;

import com.braletor.app.network.models.bucketing.BucketingRequest;
import com.braletor.app.network.models.bucketing.BucketingResponse;
import com.braletor.app.network.models.config.ConfigModel;

import io.reactivex.Observable;

/**
 * The ConfigClient that ConfigDataRepository is built with: hands each call to the service.
 */
public class ConfigServiceClient implements ConfigClient {
    /**
     * The wrapped service, fixed at construction; each method forwards to it.
     */
    private final ConfigClient service;

    public ConfigServiceClient(ConfigClient service) {
        this.service = service;
    }

    @Override
    public Observable<ConfigModel> fetchConfig() {
        return service.fetchConfig();
    }

    @Override
    public Observable<BucketingResponse> fetchBucketing(BucketingRequest request) {
        return service.fetchBucketing(request);
    }
}
