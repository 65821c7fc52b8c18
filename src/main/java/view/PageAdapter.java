package view;

/**
 * Empty type. TabView implements it so DividerViewModel can hold the tab as its model.
 */
public interface PageAdapter {
}
