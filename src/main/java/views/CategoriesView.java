package views;

/**
 * Empty type. CategoriesLayout implements it so CategoriesViewModel can hold the layout as its
 * model.
 */
public interface CategoriesView {
}
