package navigation;

/**
 * The navigation page (CategoriesWithSearchFragment) as its search and settings panels drive it.
 */
public interface TabNavigator {

    /**
     * Handles back inside the search: leaves the query, else closes the search.
     */
    void handleBackPressed();

    /**
     * Closes the open settings panel, as system back does.
     */
    void navigateBack();

    /**
     * Animates the search box out of the page.
     */
    void animateSearchHidden();
}
