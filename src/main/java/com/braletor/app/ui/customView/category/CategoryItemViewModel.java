/*
 * Carries one tile's state: the category, written by CategoryView.bind, and the click listener,
 * set by CategoriesLayout.setCategories. CategoryView.onClick forwards taps to that listener and
 * does nothing while it is null.
 */
package com.braletor.app.ui.customView.category;

import android.content.Context;

import ui.base.FrameViewModel;

import app.model2.NewsCategory;

import views.CategoryItemView;

public class CategoryItemViewModel extends FrameViewModel<CategoryItemView> {

    NewsCategory category;
    CategoryClickListener listener;

    public CategoryItemViewModel(CategoryItemView view, Context context) {
        super(view, context);
    }

    public NewsCategory getCategory() {
        return category;
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when a category is clicked.
     */
    public interface CategoryClickListener {

        /**
         * Receives the tile itself, so the listener can read its category and change its
         * selection.
         */
        void onCategoryClick(CategoryView view);
    }
}
