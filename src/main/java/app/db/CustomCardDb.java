/*
 * Keeps custom cards in one table and their per-card state (deleted flag, cached file name,
 * priority) in a separate status table keyed by CardId. The two are merged on read. The Full
 * getters load cards, ask the shared ReadDb for drafts, then set the cached flag with applyDraft
 * and the status fields with applyStatus. A card with no status row gets default values. Status
 * writers read the existing row first and insert a new one if the read gives null. Most methods
 * log and swallow exceptions; getCustomCardStatuses instead rethrows, so callers can tell a failed
 * lookup from an absent status.
 */
package app.db;

import com.braletor.app.database.dao.CustomCardDao;
import com.braletor.app.database.dao.CustomCardStatusDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.CustomCard;
import app.model.CustomCardStatus;
import app.model.DaoSession;
import app.model.Draft;

import app.util.Logger;
import app.util.Utilities;

import org.greenrobot.greendao.query.QueryBuilder;

public class CustomCardDb {

    CustomCardDao customCardDao;
    CustomCardStatusDao customCardStatusDao;
    /**
     * ReadDb handed in by DbManager; the same instance is given to other stores. Here it is only
     * asked whether a card has a draft.
     */
    ReadDb cardFileStore;

    public CustomCardDb(DaoSession daoSession, ReadDb cardfileStore) {

        customCardDao = daoSession.getCustomCardDao();
        customCardStatusDao = daoSession.getCustomCardStatusDao();
        this.cardFileStore = cardfileStore;
    }

    /**
     * Throws on failure, so a lookup error is not mistaken for a card with no status.
     */
    private List<CustomCardStatus> getCustomCardStatuses(List<String> cardIds) {

        List<CustomCardStatus> customCardStatuses = new ArrayList<>();

        try {

            customCardStatuses =
                    DbManager.queryInChunks(
                            this::customCardStatusQuery,
                            CustomCardStatusDao.Properties.CardId,
                            cardIds);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in getCustomCardStatus", ex);
            // Wrapping in RuntimeException lets the failure pass through unchecked.
            // attachFileAndStatus lets it propagate, and getCustomCardsFull and
            // removeExpiredCustomCards catch it.
            throw new RuntimeException(ex);
        }

        return customCardStatuses;
    }

    /**
     * Returns null both when no status row exists and when the query fails; the two setters below
     * treat either as no row yet.
     */
    private CustomCardStatus getCustomCardStatus(String cardId) {

        try {

            return customCardStatusDao
                    .queryBuilder()
                    .where(CustomCardStatusDao.Properties.CardId.eq(cardId))
                    .unique();
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in getCustomCardStatus", ex);

            return null;
        }
    }

    /**
     * Copies status fields onto the card in place and returns the same object. A null status
     * resets the card to not deleted, no cached file name and priority 0, so a reused card never
     * keeps values from an earlier status.
     */
    public static CustomCard applyStatus(CustomCard card, CustomCardStatus status) {

        if (card == null) {
            return null;
        }

        if (status == null) {
            card.setDeleted(false);
            card.setCachedFileName(null);
            card.setPriority(0);
        } else {
            card.setDeleted(status.isDeleted());
            card.setCachedFileName(status.getCachedFileName());
            card.setPriority(status.getPriority());
        }

        return card;
    }

    public boolean cardExistsWithCachedFileName(String hash) {

        try {

            QueryBuilder<CustomCard> queryBuilder = customCardDao.queryBuilder();

            // Joins cards to statuses on CardId, so a status row whose card row is gone does not
            // count as a match.
            queryBuilder
                    .join(
                            CustomCardDao.Properties.CardId,
                            CustomCardStatus.class,
                            CustomCardStatusDao.Properties.CardId)
                    .where(CustomCardStatusDao.Properties.CachedFileName.eq(hash));

            List<CustomCard> customCards = queryBuilder.list();

            // True when at least one joined card has this cached file name; false on no match or
            // on any error.
            if (!Utilities.isNullOrEmpty(customCards)) {
                return true;
            }
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(),
                    "exception in cardExistsWithCachedFileName",
                    ex);
        }

        return false;
    }

    public CustomCard getCustomCard(String cardId) {

        CustomCard customCard = null;
        try {

            QueryBuilder<CustomCard> queryBuilder = customCardDao.queryBuilder();

            queryBuilder.where(CustomCardDao.Properties.CardId.eq(cardId));

            customCard = queryBuilder.unique();
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in getCustomCard", ex);
        }
        // Never returns null: a missing row or a query error yields CustomCard.EMPTY.
        customCard = Utilities.firstNonNull(customCard, CustomCard.EMPTY);

        return customCard;
    }

    public CustomCard getCustomCardFull(String cardId) {

        try {
            CustomCard customCard = getCustomCard(cardId);

            // Only a card that isInvalid accepts gets its draft and status merged. Otherwise, or
            // on any error, the method returns CustomCard.EMPTY.
            if (!CustomCard.isInvalid(customCard)) {
                Draft file = cardFileStore.getCustomCardRead(cardId);
                CustomCardStatus status = getCustomCardStatus(cardId);

                applyDraft(customCard, file);
                applyStatus(customCard, status);

                return customCard;
            }
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in getCustomCardFull", ex);
        }

        return CustomCard.EMPTY;
    }

    public List<CustomCard> getCustomCards(List<String> cardIds) {
        List<CustomCard> customCards = new ArrayList<>();

        try {

            // Ids with no card row are simply absent, so the result can be shorter than cardIds;
            // rows come in query order, not cardIds order.
            customCards =
                    DbManager.queryInChunks(
                            this::customCardQuery,
                            CustomCardDao.Properties.CardId,
                            cardIds
                    );

        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in getCustomCards", ex);
        }

        return customCards;
    }

    public List<CustomCard> getCustomCardsFull(List<String> cardIds) {

        List<CustomCard> customCards = new ArrayList<>();

        try {
            customCards = getCustomCards(cardIds);

            attachFileAndStatus(customCards);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in getCustomCardsFull", ex);
            // Any failure, including the rethrow from getCustomCardStatuses, discards the partly
            // merged cards and returns an empty list.
            customCards = new ArrayList<>();
        }

        return customCards;
    }

    /**
     * Batch form of the per-card merge: it makes one draft query and one status query for the
     * whole collection instead of two per card. Null entries are skipped in both passes, and the
     * cards are changed in place.
     */
    public void attachFileAndStatus(Iterable<CustomCard> customCards) {

        List<String> cardIds = new ArrayList<>();

        for (CustomCard entry : customCards) {
            if (entry == null) {
                continue;
            }

            cardIds.add(entry.getCardId());
        }

        // Drafts and statuses are indexed by card id; if two rows share an id, the later one in
        // the list wins.
        List<Draft> drafts = cardFileStore.getCustomCardReads(cardIds);
        Map<String, Draft> draftsMap = new HashMap<>();

        for (Draft entry : drafts) {
            draftsMap.put(entry.getCardId(), entry);
        }

        // Unlike the draft lookup, a failure here throws out of this method instead of leaving
        // cards without status.
        List<CustomCardStatus> statuses = getCustomCardStatuses(cardIds);
        Map<String, CustomCardStatus> statusesMap = new HashMap<>();

        for (CustomCardStatus entry : statuses) {
            statusesMap.put(entry.getCardId(), entry);
        }

        for (CustomCard entry : customCards) {
            if (entry == null) {
                continue;
            }

            String cardId = entry.getCardId();
            Draft draft = draftsMap.get(cardId);
            CustomCardStatus status = statusesMap.get(cardId);

            // A card with no entry in either map gets cached false and the default status values.
            applyDraft(entry, draft);
            applyStatus(entry, status);
        }
    }

    /**
     * Cards are selected by ExpiryTime against the current time in milliseconds. Their ids are
     * collected so the status rows can be removed before the cards; a failed status lookup keeps
     * the cards, so a later run finds their status rows again.
     */
    public void removeExpiredCustomCards() {

        try {
            QueryBuilder<CustomCard> queryBuilder = customCardDao.queryBuilder();
            queryBuilder.where(CustomCardDao.Properties.ExpiryTime.lt(System.currentTimeMillis()));

            List<CustomCard> customCards = queryBuilder.list();
            List<String> cardIds = new ArrayList<>();

            if (!Utilities.isNullOrEmpty(customCards)) {

                for (CustomCard entry : customCards) {
                    cardIds.add(entry.getCardId());
                }
            }

            if (cardIds.isEmpty()) {
                return;
            }

            List<CustomCardStatus> statuses = getCustomCardStatuses(cardIds);

            if (!Utilities.isNullOrEmpty(statuses)) {
                // Status rows are deleted first. If this delete throws, the card delete below is
                // skipped as well, and both sets of rows remain for a later run.
                customCardStatusDao.deleteInTx(statuses);
            }

            customCardDao.deleteInTx(customCards);
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(),
                    "exception in removeExpiredCustomCards",
                    ex);
        }
    }

    public void saveCustomCards(List<CustomCard> customCards) {

        try {
            // The whole list is written in one transaction; errors are logged and not reported
            // back to the caller.
            customCardDao.insertOrReplaceInTx(customCards);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in save", ex);
        }
    }

    public void saveCustomCard(CustomCard customCard) {

        try {

            customCardDao.insertOrReplace(customCard);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(), "exception in save", ex);
        }
    }

    public void setCustomCardCachedFileName(
            String cardId, String filename, Integer priority) {

        try {
            // An existing status keeps its deleted flag and priority; only the file name changes.
            CustomCardStatus customCardStatus = getCustomCardStatus(cardId);

            if (customCardStatus != null) {

                customCardStatus.setCachedFileName(filename);
            } else {

                // The priority argument is used only when a new status row is created, and such a
                // row starts not deleted.
                customCardStatus = new CustomCardStatus(null, cardId, filename, false, priority);
            }

            customCardStatusDao.insertOrReplace(customCardStatus);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(),
                    "exception in setCustomCardCachedFileName",
                    ex);
        }
    }

    /**
     * Sets the deleted flag in the status table and leaves the card row itself in place; later
     * reads through applyStatus then report the card as deleted.
     */
    public void setCustomCardDeleted(String cardId) {

        try {

            CustomCardStatus customCardStatus = getCustomCardStatus(cardId);

            if (customCardStatus != null) {

                customCardStatus.setDeleted(true);
            } else {

                // A new row for a deleted card has no cached file name and priority 0.
                customCardStatus = new CustomCardStatus(null, cardId, null, true, 0);
            }

            customCardStatusDao.insertOrReplace(customCardStatus);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    CustomCardDb.class.getSimpleName(),
                    "exception in setCustomCardDeleted",
                    ex);
        }
    }

    private QueryBuilder customCardStatusQuery() {
        return customCardStatusDao.queryBuilder();
    }

    private QueryBuilder customCardQuery() {
        return customCardDao.queryBuilder();
    }

    /**
     * Sets cached to whether a draft exists, changing and returning the same card; nothing from
     * the draft's contents is copied.
     */
    public static CustomCard applyDraft(CustomCard customCard, Draft draft) {

        if (customCard == null) {
            return null;
        }

        if (draft != null) {
            customCard.setCached(true);
        } else {
            customCard.setCached(false);
        }

        return customCard;
    }
}
