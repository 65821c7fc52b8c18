package navigation;

/**
 * The navigation page (CategoriesWithSearchFragment) as its search and settings panels drive it.
 */
public interface TabNavigator {

    /**
     * Handles back inside the page: closes the open panel or the search, else leaves the page.
     */
    void handleBackPressed();

    /**
     * Animates the search box out of the page.
     */
    void animateSearchHidden();
}
