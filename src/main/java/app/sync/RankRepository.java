package app.sync;

import ba.b_2;
import ba.d_2;
import ba.j_2;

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

    public j_2<List<CustomCard>> fetchRanksAsync(final List<String> ids) {
        return j_2.H(() -> fetchRanks(ids));
    }

    /**
     * Direct read of the same customCardDb lookup that fetchRankAsync wraps.
     */
    public CustomCard readRank(final String rankId) {
        return store.customCardDb.fetchRank(rankId);
    }

    public j_2<List<CustomCard>> fetchRanksOfAsync(final List<String> rankIds) {
        return j_2.H(() -> fetchRanksOf(rankIds));
    }

    public j_2<CustomCard> fetchRankAsync(final String rankId) {
        return j_2.H(() -> fetchRank(rankId));
    }

    public b_2 deleteRanksAsync(Iterable<CustomCard> customRanks) {
        return b_2.l(() -> deleteRanks(customRanks));
    }

    public b_2 setRank(String cardId, String title, Integer rank) {
        return b_2.l(() -> updateRank(cardId, title, rank));
    }

    public b_2 removeRank(CustomCard card) {
        return b_2.l(() -> deleteRank(card));
    }

    public b_2 removeRankIds(final List<CustomCard> customCards) {
        return b_2.l(() -> deleteRankIds(customCards));
    }

    public j_2<Boolean> hasRankAsync(final String cardId) {
        return j_2.H(() -> hasRank(cardId));
    }

    public b_2 clearAllRanks() {
        return b_2.l(this::clearRanks);
    }

    /**
     * Keyed by card id. A duplicate id keeps the last card in the map but appears twice in the ids
     * used for lookup.
     */
    public b_2 saveRanks(List<CustomCard> customCards, boolean delBottom) {
        List<String> ids = new ArrayList<>();
        Map<String, CustomCard> newCustomCardsMap = new HashMap<>();

        for (CustomCard customCard : customCards) {
            ids.add(customCard.getId());
            newCustomCardsMap.put(customCard.getId(), customCard);
        }

        // The stored ranks for these ids decide which new cards are kept; see mergeRanks.
        return fetchRanksAsync(ids).D(storedCustomCards -> mergeRanks(newCustomCardsMap, delBottom, storedCustomCards));
    }

    /**
     * Yields the ids that have no stored rank, or whose rank in cardRanksMap is above the stored
     * one.
     */
    public j_2<List<String>> findStaleIds(List<String> cardIds, Map<String, Integer> cardRanksMap) {
        return fetchRanksAsync(cardIds).L(dbCustomRanks -> filterStaleIds(cardIds, cardRanksMap, dbCustomRanks));
    }

    public b_2 deleteRanksOf(final CustomCard customCard) {
        return b_2.l(() -> clearRankOf(customCard));
    }

    private CustomCard fetchRank(String card) throws Exception {
        return store.customCardDb.fetchRank(card);
    }

    private Boolean hasRank(String card) throws Exception {
        return store.customCardDb.hasRank(card);
    }

    private void updateRank(String card, String title, Integer rank) {
        store.customCardDb.updateRank(card, title, rank);
    }

    private void deleteRank(CustomCard card) {
        store.customCardDb.deleteRank(card);
    }

    private void deleteRankIds(List<CustomCard> customCards) {
        store.customCardDb.deleteRankIds(customCards);
    }

    private void clearRanks() {
        store.customCardDb.clearRanks();
    }

    private void deleteRanks(Iterable<CustomCard> customRanks) {
        store.customCardDb.deleteRanks(customRanks);
    }

    private List<CustomCard> fetchRanks(List<String> cards) throws Exception {
        return store.customCardDb.fetchRanks(cards);
    }

    private List<CustomCard> fetchRanksOf(List<String> cards) throws Exception {
        return store.customCardDb.fetchRanksOf(cards);
    }

    private void clearRankOf(CustomCard customCard) {
        store.customCardDb.clearRankOf(customCard.getId());
    }

    /**
     * Each stored id must have an entry in newCustomCardsMap. A new card replaces its stored
     * version when its rank is higher, or equal with delBottom; null counts as 0. E.g. stored 5
     * and new 5 is kept only with delBottom.
     */
    private d_2 mergeRanks(Map<String, CustomCard> newCustomCardsMap, boolean delBottom, List<CustomCard> storedCustomCards) throws Exception {
        List<CustomCard> newVersions = new ArrayList<>();

        for (CustomCard localCustomRank : storedCustomCards) {
            CustomCard newCustomRank = newCustomCardsMap.get(localCustomRank.getId());

            int localRank = localCustomRank.getRank() == null ? 0 : localCustomRank.getRank();
            int newRank = newCustomRank.getRank() == null ? 0 : newCustomRank.getRank();

            if (newRank > localRank || delBottom && newRank == localRank) {
                newVersions.add(newCustomRank);
            }

            // Leaves only ids with no stored rank, and the next loop keeps all of them.
            newCustomCardsMap.remove(localCustomRank.getId());
        }

        for (Map.Entry<String, CustomCard> entry : newCustomCardsMap.entrySet()) {
            newVersions.add(entry.getValue());
        }

        return removeRankIds(newVersions);
    }

    /**
     * Same rule as ItemRepository.filterStale, keyed by CustomCard id. Missing ids are stale. A
     * known id is stale only when the given rank exceeds the stored one, e.g. stored 2 and given
     * 3.
     */
    private static List<String> filterStaleIds(List<String> cardIds, Map<String, Integer> cardRanksMap, List<CustomCard> localCards)
            throws Exception {
        final List<String> outDatedIds = new ArrayList<>();
        final Map<String, CustomCard> cardsMap = new HashMap<>();

        for (CustomCard card : localCards) {
            cardsMap.put(card.getId(), card);
        }

        for (String incomingCardId : cardIds) {
            if (cardsMap.get(incomingCardId) == null) {
                outDatedIds.add(incomingCardId);
                continue;
            }

            if (cardRanksMap != null && cardRanksMap.get(incomingCardId) != null) {
                final int localRank = Utilities.firstNonNull(cardsMap.get(incomingCardId).getRank(), 0);
                final int incomingRank = cardRanksMap.get(incomingCardId);

                if (incomingRank > localRank) {
                    outDatedIds.add(incomingCardId);
                }
            }
        }

        return outDatedIds;
    }
}
