/*
 * Sets the injected ads manager on a DfpVideoPresenter's package-private helper field.
 */
package app.cards;

import ads.FullPageAdsManager;

public final class DfpVideoPresenterInjector {
    public static void injectHelper(DfpVideoPresenter instance, FullPageAdsManager helper) {
        instance.helper = helper;
    }
}
