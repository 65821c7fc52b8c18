/*
 * Static setter that writes the injected ads manager into a GifCardViewModel's cardModel field.
 */
package app.cards;

import ads.FullPageAdsManager;

public final class GifCardViewModelSetters {
    public static void setCardModel(final GifCardViewModel instance, final FullPageAdsManager cardModel) {
        instance.cardModel = cardModel;
    }
}
