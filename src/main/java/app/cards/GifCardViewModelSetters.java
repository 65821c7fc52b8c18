package app.cards;

import ads.AdsManager;

public final class GifCardViewModelSetters {
    public static void setCardModel(final GifCardViewModel instance, final AdsManager cardModel) {
        instance.cardModel = cardModel;
    }
}
