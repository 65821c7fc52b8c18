package contract;

/**
 * The district picker (SelectDistrictActivity) as its presenter drives it.
 */
public interface SelectDistrictContract {

    /**
     * Closes the picker without a choice.
     */
    void cancel();
}
