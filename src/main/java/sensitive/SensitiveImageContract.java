package sensitive;

/**
 * Empty type. SensitiveImageView implements it so SensitiveImagePresenter can hold the view as
 * its model.
 */
public interface SensitiveImageContract {
}
