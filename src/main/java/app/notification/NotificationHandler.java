/*
 * Turns an incoming push model into a shown, replaced or cancelled system notification.
 * sendNotification is the public entry: it handles edit actions and skips already-known pushes,
 * then dispatchNotification drops broadcast, gratification and like events and routes the rest to
 * the custom-card or news sender. Both senders look up a ReadRecord keyed by push id, ask
 * NewsNotifier to display, and save a new record holding the returned tag and an incremented
 * count. Repository calls block the calling thread.
 */
package app.notification;

import android.app.NotificationManager;
import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.news.CustomCardFromApi;
import com.braletor.app.network.models.news.NewsFromApi;
import com.braletor.app.network.models.news.NewsTemp;
import com.braletor.app.network.models.notification.NotificationModel;
import com.braletor.app.network.models.notification.SuperNotificationModel;

import app.feed.ReadHistoryRepository;

import app.model.Article;
import app.model.CustomCard;
import app.model.ReadRecord;

import app.model2.Country;
import app.model2.Language;
import app.model2.NotificationInfo;

import app.util.Logger;
import app.util.Utilities;

public class NotificationHandler {
    /**
     * Cancels only when an unexpired record exists, is marked read and carries a tag; the record's
     * channel, or a fixed default string when null, is passed as the notification tag and the
     * stored tag's hashCode as the id, so both must match how the notification was posted.
     */
    private static void cancelNotification(ReadHistoryRepository readHistoryRepository, String pushId) {
        ReadRecord readRecord = readHistoryRepository.getHistoryItem(pushId);
        if (readRecord == null || ReadRecord.isExpired(readRecord) || !Utilities.firstNonNull(readRecord.getRead(), false) || readRecord.getTag() == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) InShortsApp.getInstance().getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancel(Utilities.firstNonNull(readRecord.getChannel(), "com.braletor.app"), readRecord.getTag().hashCode());
        }
    }

    /**
     * Returns without showing anything when the card is absent, its tenant or country code maps to
     * no known Language or Country, or the converted card is invalid.
     */
    private static void sendCustomCardNotification(SuperNotificationModel model, NotificationInfo notificationInfo, ReadHistoryRepository readHistoryRepository, boolean isReplace, NewsNotifier newsNotifier) {
        String tag;
        boolean booleanValue;
        int intValue;
        String str;
        // A replace reuses the earlier push id, so the history lookup and the saved record stay
        // tied to the notification being replaced.
        String id = isReplace ? model.getNotificationModel().getPreviousPushId() : model.getPushId();
        NotificationModel notificationModel = model.getNotificationModel();
        CustomCardFromApi customCard = notificationModel.getCustomCard();
        if (customCard == null) {
            return;
        }
        Language language = Language.fromEnglishName(customCard.getTenant());
        Country country = Country.fromCodeOrNull(customCard.getCountryCode());
        if (language == null || country == null) {
            return;
        }
        CustomCard newsTemp = customCard.convert();
        if (CustomCard.isInvalid(newsTemp)) {
            return;
        }
        String notificationKey = notificationModel.getNotificationKey();
        ReadRecord historyItem = readHistoryRepository.getHistoryItem(id);
        // A missing or expired record counts as never shown: no tag, unread, count 0.
        if (historyItem == null || ReadRecord.isExpired(historyItem)) {
            tag = null;
            booleanValue = false;
            intValue = 0;
        } else {
            tag = historyItem.getTag();
            booleanValue = Utilities.firstNonNull(historyItem.getRead(), false);
            intValue = Utilities.firstNonNull(historyItem.getCount(), 0);
        }
        // A non-empty notification key from the payload wins over the stored tag; otherwise the
        // previous tag, possibly null, is reused.
        if (!TextUtils.isEmpty(notificationKey)) {
            str = notificationKey;
        } else {
            str = tag;
        }
        // Shown only when never shown before or already read; e.g. a fresh id has count 0, is
        // shown and saved with count 1, so a second unread delivery of it is skipped.
        if (booleanValue || intValue == 0) {
            String showCustomCard = newsNotifier.showCustomCard(id, newsTemp, notificationModel.getAlert(), notificationModel.getImageUrl(), notificationModel.getEventName(), str, isReplace, notificationInfo);
            // A null result or the literal "empty" means nothing was posted, so no history is
            // written; blockingAwait waits for the save before returning.
            if (showCustomCard != null && !showCustomCard.equals("empty")) {
                readHistoryRepository.saveHistoryItem(new ReadRecord(id, null, showCustomCard, intValue + 1)).blockingAwait();
            }
        }
    }

    /**
     * Same flow as the custom-card path, except that the full Article is converted only when the
     * model flags full news and is null otherwise, while NewsTemp must convert or the push is
     * dropped.
     */
    private static void sendNewsNotification(SuperNotificationModel model, NotificationInfo notificationInfo, ReadHistoryRepository readHistoryRepository, boolean isReplace, NewsNotifier newsNotifier) {
        String tag;
        boolean booleanValue;
        int intValue;
        String str;
        Article article;
        String id = isReplace ? model.getNotificationModel().getPreviousPushId() : model.getPushId();
        NotificationModel notificationModel = model.getNotificationModel();
        NewsFromApi news = notificationModel.getNews();
        if (news == null) {
            return;
        }
        if (notificationModel.isFullNews()) {
            article = news.convert();
        } else {
            article = null;
        }
        NewsTemp convertToNewsTemp = news.convertToNewsTemp();
        if (convertToNewsTemp == null) {
            return;
        }
        Boolean forceShow = notificationModel.getForceShow();
        String notificationKey = notificationModel.getNotificationKey();
        ReadRecord historyItem = readHistoryRepository.getHistoryItem(id);
        if (historyItem == null || ReadRecord.isExpired(historyItem)) {
            tag = null;
            booleanValue = false;
            intValue = 0;
        } else {
            tag = historyItem.getTag();
            booleanValue = Utilities.firstNonNull(historyItem.getRead(), false);
            intValue = Utilities.firstNonNull(historyItem.getCount(), 0);
        }
        if (!TextUtils.isEmpty(notificationKey)) {
            str = notificationKey;
        } else {
            str = tag;
        }
        // Same gate as for custom cards: a repeat of an unread id is not shown again, while a read
        // one is re-shown and saved with its count incremented, e.g. 1 becomes 2.
        if (booleanValue || intValue == 0) {
            String showNewsCard = newsNotifier.showNewsCard(id, convertToNewsTemp, article, notificationModel.getAlert(), forceShow, notificationModel.getImageUrl(), notificationModel.getEventName(), str, isReplace, notificationInfo);
            if (showNewsCard != null && !showNewsCard.equals("empty")) {
                readHistoryRepository.saveHistoryItem(new ReadRecord(id, null, showNewsCard, intValue + 1)).blockingAwait();
            }
        }
    }

    /**
     * The type is set before any filtering, so skipped broadcast, feed, gratification and like
     * events still leave their event name on the shared NotificationInfo.
     */
    private static void dispatchNotification(ReadHistoryRepository readHistoryRepository, SuperNotificationModel model, NotificationInfo notificationInfo, boolean isReplace, NewsNotifier newsNotifier) {
        NotificationModel notificationModel = model.getNotificationModel();
        notificationInfo.setType(notificationModel.getEventName());
        if (isBroadcast(notificationModel) || isBroadcastFeed(notificationModel) || isGratification(notificationModel) || isFacebookLike(notificationModel)) {
            return;
        }
        // Event names starting with the custom-card prefix go to the card sender; anything else,
        // including a null or empty name, is treated as news.
        if (isCustomCard(notificationModel)) {
            sendCustomCardNotification(model, notificationInfo, readHistoryRepository, isReplace, newsNotifier);
        } else {
            sendNewsNotification(model, notificationInfo, readHistoryRepository, isReplace, newsNotifier);
        }
    }

    private static boolean isCustomCard(NotificationModel notificationModel) {
        String eventName = notificationModel.getEventName();
        return !TextUtils.isEmpty(eventName) && eventName.startsWith("CUSTOM_CARD");
    }

    private static boolean isFacebookLike(NotificationModel notificationModel) {
        String eventName = notificationModel.getEventName();
        return !TextUtils.isEmpty(eventName) && "FB_LIKE_NOTIFICATION".equals(eventName);
    }

    private static boolean isGratification(NotificationModel notificationModel) {
        String eventName = notificationModel.getEventName();
        return !TextUtils.isEmpty(eventName) && ("GRATIFICATION_READ".equals(eventName) || "GRATIFICATION_SHARED".equals(eventName) || "GRATIFICATION_TRENDING".equals(eventName));
    }

    private static boolean isBroadcast(NotificationModel notificationModel) {
        String eventName = notificationModel.getEventName();
        return !TextUtils.isEmpty(eventName) && "BROADCAST_EVENT".equals(eventName);
    }

    private static boolean isBroadcastFeed(NotificationModel notificationModel) {
        String eventName = notificationModel.getEventName();
        return !TextUtils.isEmpty(eventName) && "BROADCAST_FEED_EVENT".equals(eventName);
    }

    /**
     * Drops input lacking a model, push id or notification model, and records the push id on
     * notificationInfo before branching. Any exception from conversion, display or repository
     * calls is logged and swallowed, so callers never see a failure.
     */
    public static void sendNotification(SuperNotificationModel model, NotificationInfo notificationInfo, ReadHistoryRepository readHistoryRepository, NewsNotifier newsNotifier) {
        try {
            if (model == null || model.getPushId() == null || model.getNotificationModel() == null) {
                return;
            }
            NotificationModel notificationModel = model.getNotificationModel();
            String pushId = model.getPushId();
            notificationInfo.setPushId(pushId);
            // Edits act on the earlier push named by previousPushId: DELETE cancels it, REPLACE
            // with payload news copies that news into the model and redisplays under the old id,
            // and any other action does nothing.
            if (isPushEdit(notificationModel)) {
                if ("DELETE".equals(notificationModel.getAction())) {
                    cancelNotification(readHistoryRepository, notificationModel.getPreviousPushId());
                    return;
                } else if ("REPLACE".equals(notificationModel.getAction()) && notificationModel.getPayloadModel() != null && notificationModel.getPayloadModel().getNews() != null) {
                    notificationModel.setNewsFromPayload();
                    dispatchNotification(readHistoryRepository, model, notificationInfo, true, newsNotifier);
                    return;
                } else {
                    return;
                }
            } else if (isPushRegistered(notificationModel, pushId, readHistoryRepository)) {
                if (notificationModel.getGcmTtl() <= 0) {
                    dispatchNotification(readHistoryRepository, model, notificationInfo, false, newsNotifier);
                    return;
                }
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NotificationService", "exception in sendNotification", e);
        }
    }

    private static boolean isPushEdit(NotificationModel notificationModel) {
        return "PUSH_EDIT".equals(notificationModel.getEventName());
    }

    /**
     * True only when the first value the repository emits for this push id is true; a null model
     * short-circuits to false before any lookup.
     */
    private static boolean isPushRegistered(NotificationModel notificationModel, String pushId, ReadHistoryRepository readHistoryRepository) {
        // blockingFirst waits for the history lookup on the calling thread.
        return notificationModel != null && ((Boolean) readHistoryRepository.isUnread(pushId).blockingFirst()).booleanValue();
    }
}
