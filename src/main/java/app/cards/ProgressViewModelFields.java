package app.cards;

import ads.FullPageAdsManager;

public final class ProgressViewModelFields {

    /**
     * Static setter for the package-private helper field of the view model.
     */
    public static void setHelper(ProgressViewModel viewModel, FullPageAdsManager helper) {
        viewModel.helper = helper;
    }
}
