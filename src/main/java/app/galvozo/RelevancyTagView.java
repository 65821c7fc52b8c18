package app.galvozo;

/**
 * Empty type. RelevancyTagAdapter implements it so RelevancyTagPresenter can hold the tag row as
 * its model.
 */
public interface RelevancyTagView {
}
