/*
 * Holds the category filter that CategoriesLayout checks on each tap; while it is null, taps leave
 * the selection unchanged.
 */
package com.braletor.app.ui.customView.category;

import android.content.Context;

import ui.base.ScrollViewModel;

import views.CategoriesView;

public class CategoriesViewModel extends ScrollViewModel<CategoriesView> {

    CategoriesLayout.CategoryFilter filter;

    public CategoriesViewModel(CategoriesView view, Context context) {
        super(view, context);
    }

    public void setFilter(CategoriesLayout.CategoryFilter filter) {
        this.filter = filter;
    }
}
