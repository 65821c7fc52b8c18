/*
 * Static setters that write injected collaborators into the package-private fields of a
 * DistrictSearchViewModel.
 */
package app.cards;

import app.analytics.AnalyticsManager;
import app.feed.SearchRepository;
import app.feed.UserDataRepository;

public final class DistrictSearchViewModelSetters {
    public static void setHandler(final DistrictSearchViewModel instance, final AnalyticsManager handler) {
        // Stores the analytics manager in the handler field.
        instance.handler = handler;
    }
    public static void setSearchService(final DistrictSearchViewModel instance, final SearchRepository searchService) {
        // Stores the repository that search calls.
        instance.searchService = searchService;
    }
    public static void setNavigator(final DistrictSearchViewModel instance, final UserDataRepository districtNavigator) {
        // Stores the repository that selectDistrict registers the chosen id with.
        instance.districtNavigator = districtNavigator;
    }
}
