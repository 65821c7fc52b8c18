/*
 * Wraps DbManager.customCardDb custom-card operations in RxJava types, plus one synchronous read.
 * saveRanks loads the stored cards for the given card ids and keeps an incoming card only if its
 * version beats the stored one, or ties when delBottom is set. It then writes the result through
 * removeRankIds, which calls saveCustomCards. findStaleIds applies the same version comparison to
 * report which ids need refreshing.
 */
package app.sync;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.DbManager;

import app.model.CustomCard;

import app.util.Utilities;

/**
 * Repository class to handle all card ranks related operations between data source and the client
 */
public class RankRepository {
    private final DbManager store;

    public RankRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public Observable<List<CustomCard>> fetchRanksAsync(final List<String> ids) {
        return Observable.fromCallable(() -> fetchRanks(ids));
    }

    /**
     * Runs the same getCustomCard lookup as fetchRankAsync, but right away on the caller's thread.
     */
    public CustomCard readRank(final String rankId) {
        return store.customCardDb.getCustomCard(rankId);
    }

    /**
     * Uses getCustomCardsFull, whereas fetchRanksAsync, which saveRanks and findStaleIds rely on,
     * uses getCustomCards.
     */
    public Observable<List<CustomCard>> fetchRanksOfAsync(final List<String> rankIds) {
        return Observable.fromCallable(() -> fetchRanksOf(rankIds));
    }

    public Observable<CustomCard> fetchRankAsync(final String rankId) {
        return Observable.fromCallable(() -> fetchRank(rankId));
    }

    /**
     * Deferred call to attachFileAndStatus with the given cards.
     */
    public Completable deleteRanksAsync(Iterable<CustomCard> customRanks) {
        return Completable.fromAction(() -> deleteRanks(customRanks));
    }

    /**
     * Passes card id, title and rank to setCustomCardCachedFileName on subscription.
     */
    public Completable setRank(String cardId, String title, Integer rank) {
        return Completable.fromAction(() -> updateRank(cardId, title, rank));
    }

    /**
     * Writes the single card through saveCustomCard.
     */
    public Completable removeRank(CustomCard card) {
        return Completable.fromAction(() -> deleteRank(card));
    }

    /**
     * Writes the cards through saveCustomCards. It is also the final write step of saveRanks.
     */
    public Completable removeRankIds(final List<CustomCard> customCards) {
        return Completable.fromAction(() -> deleteRankIds(customCards));
    }

    /**
     * Emits the result of cardExistsWithCachedFileName for the card id.
     */
    public Observable<Boolean> hasRankAsync(final String cardId) {
        return Observable.fromCallable(() -> hasRank(cardId));
    }

    /**
     * Runs removeExpiredCustomCards on subscription.
     */
    public Completable clearAllRanks() {
        return Completable.fromAction(this::clearRanks);
    }

    /**
     * Keys incoming cards by card id, so with duplicate ids the last card wins in the map while
     * ids keeps every entry.
     */
    public Completable saveRanks(List<CustomCard> customCards, boolean delBottom) {
        List<String> ids = new ArrayList<>();
        Map<String, CustomCard> newCustomCardsMap = new HashMap<>();

        for (CustomCard customCard : customCards) {
            ids.add(customCard.getCardId());
            newCustomCardsMap.put(customCard.getCardId(), customCard);
        }

        return fetchRanksAsync(ids).flatMapCompletable(storedCustomCards -> mergeRanks(newCustomCardsMap, delBottom, storedCustomCards));
    }

    /**
     * Ids missing locally, or whose rank in cardRanksMap exceeds the stored version, are emitted.
     */
    public Observable<List<String>> findStaleIds(List<String> cardIds, Map<String, Integer> cardRanksMap) {
        return fetchRanksAsync(cardIds).map(dbCustomRanks -> filterStaleIds(cardIds, cardRanksMap, dbCustomRanks));
    }

    /**
     * Flags the card's id through setCustomCardDeleted rather than passing the whole card.
     */
    public Completable deleteRanksOf(final CustomCard customCard) {
        return Completable.fromAction(() -> clearRankOf(customCard));
    }

    private CustomCard fetchRank(String card) throws Exception {
        return store.customCardDb.getCustomCard(card);
    }

    private Boolean hasRank(String card) throws Exception {
        return store.customCardDb.cardExistsWithCachedFileName(card);
    }

    private void updateRank(String card, String title, Integer rank) {
        store.customCardDb.setCustomCardCachedFileName(card, title, rank);
    }

    private void deleteRank(CustomCard card) {
        store.customCardDb.saveCustomCard(card);
    }

    private void deleteRankIds(List<CustomCard> customCards) {
        store.customCardDb.saveCustomCards(customCards);
    }

    private void clearRanks() {
        store.customCardDb.removeExpiredCustomCards();
    }

    private void deleteRanks(Iterable<CustomCard> customRanks) {
        store.customCardDb.attachFileAndStatus(customRanks);
    }

    private List<CustomCard> fetchRanks(List<String> cards) throws Exception {
        return store.customCardDb.getCustomCards(cards);
    }

    private List<CustomCard> fetchRanksOf(List<String> cards) throws Exception {
        return store.customCardDb.getCustomCardsFull(cards);
    }

    private void clearRankOf(CustomCard customCard) {
        store.customCardDb.setCustomCardDeleted(customCard.getCardId());
    }

    /**
     * Example: a stored version of 5 against an incoming 6 saves the incoming card, and an
     * incoming 5 saves it only with delBottom. Ids removed from the map during the loop leave only
     * cards with no stored copy, and all of them are added too.
     */
    private CompletableSource mergeRanks(Map<String, CustomCard> newCustomCardsMap, boolean delBottom, List<CustomCard> storedCustomCards) throws Exception {
        List<CustomCard> newVersions = new ArrayList<>();

        for (CustomCard localCustomRank : storedCustomCards) {
            CustomCard newCustomRank = newCustomCardsMap.get(localCustomRank.getCardId());

            int localRank = localCustomRank.getVersion() == null ? 0 : localCustomRank.getVersion();
            int newRank = newCustomRank.getVersion() == null ? 0 : newCustomRank.getVersion();

            if (newRank > localRank || delBottom && newRank == localRank) {
                newVersions.add(newCustomRank);
            }

            newCustomCardsMap.remove(localCustomRank.getCardId());
        }

        for (Map.Entry<String, CustomCard> entry : newCustomCardsMap.entrySet()) {
            newVersions.add(entry.getValue());
        }

        return removeRankIds(newVersions);
    }

    /**
     * For example, stored version null (treated as 0) with incoming rank 1 is stale. An id absent
     * from localCards is always stale, and with a null cardRanksMap only the absent ids are
     * returned.
     */
    private static List<String> filterStaleIds(List<String> cardIds, Map<String, Integer> cardRanksMap, List<CustomCard> localCards)
            throws Exception {
        final List<String> outDatedIds = new ArrayList<>();
        final Map<String, CustomCard> cardsMap = new HashMap<>();

        for (CustomCard card : localCards) {
            cardsMap.put(card.getCardId(), card);
        }

        for (String incomingCardId : cardIds) {
            if (cardsMap.get(incomingCardId) == null) {
                outDatedIds.add(incomingCardId);
                continue;
            }

            if (cardRanksMap != null && cardRanksMap.get(incomingCardId) != null) {
                final int localRank = Utilities.firstNonNull(cardsMap.get(incomingCardId).getVersion(), 0);
                final int incomingRank = cardRanksMap.get(incomingCardId);

                if (incomingRank > localRank) {
                    outDatedIds.add(incomingCardId);
                }
            }
        }

        return outDatedIds;
    }
}
