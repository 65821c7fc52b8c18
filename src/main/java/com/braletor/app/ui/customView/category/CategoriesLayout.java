/*
 * Shows a horizontally scrolling row of category tiles and keeps at most one of them selected,
 * tracked in selectedView. setCategories rebuilds the tiles and clears the selection.
 * setSelectedCategory picks a tile by feed without animation and then scrolls it into view. A tap
 * reaches onCategoryClick through each tile's view-model listener, and it changes the selection
 * only when the view-model's filter accepts that category.
 */
package com.braletor.app.ui.customView.category;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.braletor.app.R;

import ui.base.BaseScrollView;

import java.util.List;

import app.binding.CategoryBaseBinding;

import app.model2.FeedType;
import app.model2.NewsCategory;
import app.model2.Language;

import views.CategoriesView;

public class CategoriesLayout extends BaseScrollView<CategoryBaseBinding, CategoriesViewModel> implements CategoryItemViewModel.CategoryClickListener, CategoriesView {

    /**
     * The one highlighted tile, or null; it must be a child of binding.container, so it is dropped
     * whenever the children are replaced.
     */
    CategoryView selectedView;

    public CategoriesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void scrollToSelected() {
        if (selectedView == null) {
            return;
        }

        // Find the selected item's bounds
        Rect rect = new Rect();
        // getHitRect gives the tile's bounds in its parent's coordinates, which is the container
        // passed as the child below.
        selectedView.getHitRect(rect);

        // Scroll the categories layout to show this item
        requestChildRectangleOnScreen(binding.container, rect, true);
    }

    @Override
    protected void initView() {
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public CategoriesViewModel createViewModel() {
        return new CategoriesViewModel(this, this.getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.categories_layout;
    }

    /**
     * Decides whether a tapped category may become the selection; the instance is stored on
     * CategoriesViewModel.
     */
    public interface CategoryFilter {

        boolean accept(NewsCategory category);
    }

    @Override
    public void onCategoryClick(CategoryView category) {
        // With no filter set, taps never change the selection.
        if (viewModel.filter != null) {
            NewsCategory model = category.getViewModel().getCategory();
            if (viewModel.filter.accept(model)) {
                if (selectedView != null) {
                    // Compared by reference: tapping the already selected category keeps it
                    // selected and plays no animation.
                    if (selectedView.getViewModel().getCategory() == model) {
                        return;
                    }

                    // The old tile is cleared without animation while the new one animates in.
                    selectedView.setSelectedAnimated(false, false);
                }

                category.setSelectedAnimated(true, true);
                selectedView = category;
            }
        }
    }

    public void setCategories(List<NewsCategory> categories, Language language) {
        // Dropped before the children are removed, since the old tile will no longer be in the
        // layout.
        this.selectedView = null;
        binding.container.removeAllViews();

        for (NewsCategory category : categories) {
            CategoryView categoryView = new CategoryView(getContext());
            categoryView.bind(category, language);
            // Each tile reports its taps back to this layout through onCategoryClick.
            categoryView.getViewModel().setListener(this);
            binding.container.addView(categoryView);
        }
    }

    public void setSelectedCategory(FeedType feed) {
        // Early return if already has this selection
        if (selectedView != null) {
            // Feeds are compared with ==, so a match needs the same FeedType instance or constant.
            if (selectedView.getViewModel().getCategory().getFeed() == feed) {
                return;
            }
            selectedView.setSelectedAnimated(false, false);
            selectedView = null;
        }

        // Find and set new selection
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof CategoryView) {
                CategoryView categoryView = (CategoryView) child;
                // The first tile whose category has this feed wins; if none matches, nothing is
                // selected and the posted scroll returns at once.
                if (categoryView.getViewModel().getCategory().getFeed() == feed) {
                    categoryView.setSelectedAnimated(true, false);
                    selectedView = categoryView;
                    break;
                }
            }
        }

        // Posted so the tile's bounds are read on a later turn of the UI thread rather than inside
        // this call.
        post(this::scrollToSelected);
    }
}
