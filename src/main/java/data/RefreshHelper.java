package data;

import contract.HomeView;

/**
 * What a settings change (language, region or district) refreshes on the home screen besides the
 * feed: the navigation page, whose categories and topics are read for the current settings.
 */
public final class RefreshHelper {
    private RefreshHelper() {
    }

    public static void onRefresh(HomeView home) {
        home.reloadCategories();
    }
}
