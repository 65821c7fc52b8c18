package app.feed;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.db.DbManager;

import app.model.CustomCard;

/**
 * Custom cards outside the feed pages: cards loaded one by one (from a notification or a link)
 * are kept here and in customCardDb, and expired cards are removed from the store.
 */
public class ContentRepository {
    private final DbManager store;
    /**
     * Cards handed over one by one since the last clear, by card id.
     */
    private final Map<String, CustomCard> loadedCards = new ConcurrentHashMap<>();

    public ContentRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public void storeCard(CustomCard card) {
        loadedCards.put(card.getCardId(), card);
        store.customCardDb.saveCustomCard(card);
    }

    public Completable saveCustomCard(CustomCard card) {
        return Completable.fromAction(() -> storeCard(card));
    }

    /**
     * Emits the stored card with its file and status.
     */
    public Observable<CustomCard> fetchContent(CustomCard card) {
        return Observable.fromCallable(() -> store.customCardDb.getCustomCardFull(card.getCardId()));
    }

    /**
     * Re-reads the cards loaded one by one from the store and emits them.
     */
    public Observable<List<CustomCard>> sync() {
        return Observable.fromCallable(() -> reloadCards());
    }

    public Completable clearExpired() {
        return Completable.fromAction(() -> store.customCardDb.removeExpiredCustomCards());
    }

    public void clear() {
        loadedCards.clear();
    }

    private List<CustomCard> reloadCards() {
        List<CustomCard> cards = store.customCardDb.getCustomCardsFull(new ArrayList<>(loadedCards.keySet()));
        for (CustomCard card : cards) {
            loadedCards.put(card.getCardId(), card);
        }
        return cards;
    }

    /**
     * Posted with the custom cards that were just stored, so that pages showing them update.
     */
    public static class CardsUpdate {
        public final List<CustomCard> cards;

        public CardsUpdate(List<CustomCard> cards) {
            this.cards = cards;
        }
    }

    /**
     * The stored card with its file and status, or CustomCard.EMPTY.
     */
    public CustomCard getCustomCard(String cardId) {
        return store.customCardDb.getCustomCardFull(cardId);
    }

    public Observable<CustomCard> fetchCustomCard(String cardId) {
        return Observable.fromCallable(() -> getCustomCard(cardId));
    }
}
