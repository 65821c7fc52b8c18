package views;

/**
 * Empty type. CategoryView implements it so CategoryItemViewModel can hold the tile as its model.
 */
public interface CategoryItemView {
}
