package contract;

import com.jakewharton.rxbinding2.InitialValueObservable;

/**
 * The search screen (SearchView) as its presenter and the navigation page drive it: the input and
 * keyboard, the recent-search header, the news and topic tabs, and showing or hiding the screen.
 */
public interface SearchContract {

    void setRecentSearchText(String text);

    void hideKeyboard();

    InitialValueObservable<CharSequence> textChanges();

    void updateTheme();

    void setClearAllTextColor(int color);

    void focusEditText();

    void requestSearchInputFocus();

    void hideSearch();

    void showKeyboard();

    void showSearch();

    void showKeyboardWithDelay();

    void setEditUserSearchFocusable(boolean focusable);

    void setEditUserSearchFocusableInTouchMode(boolean focusable);

    void setEditUserSearchText(String text);

    String getEditUserSearchText();

    void showTopicsTab();

    void showNewsTab(boolean animated);

    void updateTabIndicators();

    void restoreSearchText();
}
