package view;

import android.content.Context;

import ui.base.LinearViewModel;

/**
 * View model of a search tab header (TabView); the tab keeps its own state.
 */
public class DividerViewModel extends LinearViewModel<PageAdapter> {

    public DividerViewModel(PageAdapter view, Context context) {
        super(view, context);
    }
}
