/*
 * Static helpers that assign the two repository fields of a RelevancyPresenter, reachable here
 * because those fields are package-private.
 */
package app.ui.dialog;

import app.feed.TagRepository;
import app.feed.UserDataRepository;

public final class PresenterFieldInjector {
    public static void injectRepository(RelevancyPresenter instance, TagRepository repository) {
        instance.repository = repository;
    }

    public static void injectSearchRepository(RelevancyPresenter instance, UserDataRepository repository) {
        instance.searchRepository = repository;
    }
}
