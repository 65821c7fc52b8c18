/*
 * Posts the app's news, custom-card and poll notifications and records that they were shown. Each
 * public show method first filters the item, using the notification preference, the tenant, the
 * read state and duplicate hashes. It then reports the item through sendNotificationShown and
 * hands off to a private notify method. That method builds a collapsed RemoteViews and posts it at
 * once, under a fixed tag with the hash of the notification id. It then uses an RxJava io thread
 * to download an image with Glide and, if that works, posts the same Notification again with an
 * expanded view. Every notification goes on one high-importance channel, which is checked before
 * each build.
 */
package app.notification;

import androidx.core.app.NotificationCompat.Builder;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.news.NewsTemp;
import com.braletor.app.receivers.NotificationCancelBroadcastReceiver;
import com.braletor.app.ui.activities.HomeActivity;

import app.analytics.AnalyticsManager;

import app.feed.ContentRepository;
import app.feed.FeedSyncManager;
import app.feed.NewsRepository;
import app.feed.ReadHistoryRepository;

import glide.GlideApp;

import app.model.Article;
import app.model.CustomCard;
import app.model.ReadRecord;
import app.model.Subscription;

import app.model2.Language;
import app.model2.NotificationInfo;

import app.sync.DedupStore;

import app.util.DateUtils;
import app.util.UiUtils;
import app.util.Utilities;

import java.util.Arrays;

public class NewsNotifier {
    private final Context context;
    /**
     * Receives the sendNotificationShown event from each show method.
     */
    private final AnalyticsManager preferences;
    /**
     * Supplies the notification preference, the current tenant and the app variant that picks the
     * small icon; updateBadgeCount writes its milestone back here.
     */
    private final AppPreferences session;
    /**
     * Used by showNewsCard to look up stored articles by hash and to delete an old one.
     */
    private final NewsRepository pollStore;
    private final ContentRepository cardStore;
    /**
     * Answers whether a news hash has already been read.
     */
    private final FeedSyncManager readStatusStore;
    /**
     * Holds hashes of title plus message for news already shown; showNewsCard both checks and adds
     * to it.
     */
    private final DedupStore dedupStore;
    /**
     * Read history keyed by push id, consulted before posting an expanded view and written by
     * showPoll.
     */
    private final ReadHistoryRepository notificationStore;
    /**
     * Persists a news item when neither the stored copy nor the old copy has a title.
     */
    private final NewsSaver newsSaver;

    public NewsNotifier(Context context, AnalyticsManager preferences, AppPreferences session,
                        NewsRepository pollStore, ContentRepository cardStore, FeedSyncManager readStatusStore,
                        DedupStore dedupStore, ReadHistoryRepository notificationStore, NewsSaver newsSaver) {
        this.context = context;
        this.preferences = preferences;
        this.session = session;
        this.pollStore = pollStore;
        this.cardStore = cardStore;
        this.readStatusStore = readStatusStore;
        this.dedupStore = dedupStore;
        this.notificationStore = notificationStore;
        this.newsSaver = newsSaver;
    }

    /**
     * True only when the item's tenant, parsed by its English name, equals the session tenant, and
     * the item is either unread or forced; a read item passes only with addOverride true.
     */
    private boolean shouldShowNews(NewsTemp item, boolean addOverride, boolean isRead) {
        return session.getTenant() == Language.fromEnglishName(item.getTenant()) && (addOverride || !isRead);
    }

    /**
     * Removes every notification this app has posted, whatever its tag or id.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }


    /**
     * Channels exist only from Android O, so older versions return at once. A missing channel is
     * created with high importance, badge and vibration. An existing channel is passed back to
     * createNotificationChannel only when its name differs, and only the name is changed on it.
     */
    private static void ensureChannel(Context context, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        NotificationChannel channel =
                notificationManager.getNotificationChannel(channelId);

        if (channel == null) {
            channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setShowBadge(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        } else {
            // Channel exists — but name may have changed
            if (!TextUtils.equals(channel.getName(), channelName)) {
                channel.setName(channelName);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Creates the channel every notification is posted on (see buildNotificationBuilder), so it
     * exists before the first notification.
     */
    public static void createChannels(Context context) {
        ensureChannel(context, "inshorts", "Headlines");
    }

    /**
     * Dismissing the notification fires this broadcast with the same extras as the tap intent. The
     * request code is the hash of "cancel" plus the id, so each notification gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT only replaces the extras of an earlier one with the
     * same id.
     */
    private static PendingIntent createCancelIntent(Context context, Bundle extras, String notificationId) {
        Intent cancelIntent = new Intent(context, NotificationCancelBroadcastReceiver.class);
        cancelIntent.setAction("com.braletor.app.NOTIFICATION_CANCELLED");
        if (extras != null) cancelIntent.putExtras(extras);
        return PendingIntent.getBroadcast(context, ("cancel" + notificationId).hashCode(), cancelIntent, Utilities.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Opens HomeActivity with FLAG_ACTIVITY_NEW_TASK because the launch comes from a notification,
     * not from an activity. The caller passes the hash of the notification id as request code, so
     * separate notifications do not share one PendingIntent.
     */
    private static PendingIntent createHomeIntent(Context context, String action, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (action != null) intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        return PendingIntent.getActivity(context, requestCode, intent, Utilities.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Extras for custom-card taps and dismissals; the card is referred to only by its id, while
     * buildNewsCardExtras carries the whole NewsTemp as a Parcelable.
     */
    private static Bundle buildNewsExtras(String source, String pushId, String notificationId, String type, String cardId, String title) {
        Bundle extras = new Bundle();
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_SOURCE", source);
        extras.putString("com.braletor.app.EXTRA_PUSH_ID", pushId);
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_ID", notificationId);
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_TYPE", type);
        extras.putString("com.braletor.app.EXTRA_CARD_ID", cardId);
        extras.putString("com.braletor.app.EXTRA_TITLE", title);
        return extras;
    }

    private static Bundle buildNewsCardExtras(String source, String pushId, String notificationId, String type, String title, NewsTemp temp) {
        Bundle extras = new Bundle();
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_SOURCE", source);
        extras.putString("com.braletor.app.EXTRA_PUSH_ID", pushId);
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_ID", notificationId);
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_TYPE", type);
        extras.putString("com.braletor.app.EXTRA_TITLE", title);
        extras.putParcelable("com.braletor.app.EXTRA_NEWS_TEMP", temp);
        return extras;
    }

    /**
     * Poll variant, which carries the question id in place of a card id.
     */
    private static Bundle buildPollExtras(String source, String pushId, String notificationId, String type, String questionId, String title) {
        Bundle extras = new Bundle();
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_SOURCE", source);
        extras.putString("com.braletor.app.EXTRA_PUSH_ID", pushId);
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_ID", notificationId);
        extras.putString("com.braletor.app.EXTRA_NOTIFICATION_TYPE", type);
        extras.putString("com.braletor.app.EXTRA_QUESTION_ID", questionId);
        extras.putString("com.braletor.app.EXTRA_TITLE", title);
        return extras;
    }

    /**
     * Calls ensureChannel first, so the channel exists even if createChannels never ran. The
     * custom RemoteViews becomes the collapsed content, and tag becomes the group key, so each
     * notification id forms its own group. setOnlyAlertOnce keeps the later repost with the
     * expanded view from alerting a second time, and auto-cancel removes the notification on tap.
     */
    private static Builder buildNotificationBuilder(Context context, int iconRes, String title, String text, long timestamp, PendingIntent contentIntent, PendingIntent deleteIntent, RemoteViews customView, String tag) {
        String channelId = "inshorts";
        String channelName = "Headlines";
        ensureChannel(context, channelId, channelName);
        Builder builder = new Builder(context.getApplicationContext(), channelId);
        return builder.setSmallIcon(iconRes).setContentTitle(title).setContentText(text).setTicker(text).setWhen(timestamp).setContentIntent(contentIntent).setDeleteIntent(deleteIntent).setContent(customView)
                .setDefaults(5).setOngoing(false).setAutoCancel(true).setOnlyAlertOnce(true).setGroup(tag).setBadgeIconType(0).setPriority(1).setColor(UiUtils.getColorSafe(context, R.color.mini_red)).setVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * This intent has the same target and action as the news tap intent, so only its distinct
     * request code ("share" plus the id) keeps the two PendingIntents from matching. Were they to
     * match, FLAG_UPDATE_CURRENT would put the share flag on the plain tap too.
     */
    private static PendingIntent createShareIntent(Context context, String action, Bundle extras, String notificationId) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (action != null) intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("com.braletor.app.EXTRA_NOTIFICATION_SHARE", true);
        return PendingIntent.getActivity(context, ("share" + notificationId).hashCode(), intent, Utilities.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Scans every stored hash in a linear pass; a null or empty store means nothing has been shown
     * yet.
     */
    private boolean isAlreadyShown(String val) {
        String[] hashes = dedupStore.getAll();
        return hashes != null && hashes.length > 0 && Arrays.asList(hashes).contains(val);
    }

    /**
     * True only when a history record exists, has not expired and is marked unread; a null read
     * flag counts as read. Callers post the expanded view only when this returns false.
     */
    private boolean isAvailableToNotify(String pushId) {
        ReadRecord record = notificationStore.getHistoryItem(pushId);
        return (null != record) && !ReadRecord.isExpired(record) && !Utilities.firstNonNull(record.isRead(), Boolean.TRUE);
    }

    /**
     * Runs on an io thread because setBigImage blocks while it downloads. The title size is pxToDp
     * of the dimension, reduced by 2 dp for titles over 70 characters and raised by 1 dp on
     * Android S and later. With a 16 dp dimension, a 100-character title gets 14 dp, or 15 dp on
     * S. The time text is set only below S, while S and later get the background drawable clipped
     * to its outline. The share button stays hidden.
     */
    private void notifyExpandedStyle(String title, String time, Notification notification, String imageUrl, String pushId, NotificationManager notificationManager, String notificationId) {
        RemoteViews expandedView = new RemoteViews(this.context.getPackageName(), R.layout.notification_expanded_style);
        expandedView.setTextViewText(R.id.notification_title, title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            expandedView.setTextViewText(R.id.notification_time, time);
        }
        float textSize = Utilities.pxToDp(context.getResources().getDimension(R.dimen.notification_title_text_size));
        float newsTxtLen = textSize - 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            expandedView.setInt(R.id.expanded_notif_container, "setBackgroundResource", R.drawable.expanded_notif_background);
            expandedView.setBoolean(R.id.expanded_notif_container, "setClipToOutline", true);
            newsTxtLen += 1;
            textSize += 1;
        }
        if (title.length() > 70) {
            expandedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, newsTxtLen);
        } else {
            expandedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        expandedView.setViewVisibility(R.id.notification_share_button, View.GONE);
        boolean isSet = setBigImage(notification, expandedView, imageUrl);
        // The single & evaluates both sides, so the history lookup runs even when the image
        // failed. Posting again under the same tag and id replaces the collapsed notification,
        // which now carries the bigContentView set by setBigImage.
        if (isSet & !isAvailableToNotify(pushId))
            notificationManager.notify("com.braletor.app", notificationId.hashCode(), notification);
    }

    /**
     * Uses the same sizing rules as notifyExpandedStyle, but shows the share button, wired to
     * createShareIntent with the tap extras. For any tenant other than English, the button label
     * becomes that tenant's string. The image URL falls back to the NewsTemp's own, which is why
     * notifyNewsCard schedules this even when imageUrl is empty.
     */
    private void notifyNewsWithShare(String title, String time, Bundle extras, String notificationId, Language tenant, Notification notification, NewsTemp temp, String imageUrl, String pushId, NotificationManager notificationManager) {
        RemoteViews expandedView = new RemoteViews(this.context.getPackageName(), R.layout.notification_expanded_style);
        expandedView.setTextViewText(R.id.notification_title, title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            expandedView.setTextViewText(R.id.notification_time, time);
        }
        float textSize = Utilities.pxToDp(context.getResources().getDimension(R.dimen.notification_title_text_size));
        float newsTxtLen = textSize - 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            expandedView.setInt(R.id.expanded_notif_container, "setBackgroundResource", R.drawable.expanded_notif_background);
            expandedView.setBoolean(R.id.expanded_notif_container, "setClipToOutline", true);
            newsTxtLen += 1;
            textSize += 1;
        }
        if (title.length() > 70) {
            expandedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, newsTxtLen);
        } else {
            expandedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        expandedView.setOnClickPendingIntent(R.id.notification_share_button, createShareIntent(context, "com.braletor.app.NOTIFICATION_NEWS", extras, notificationId));
        if (Language.ENGLISH != tenant) {
            expandedView.setTextViewText(R.id.share_button_text, Utilities.getTenantString(this.context, tenant, R.string.share));
        }

        boolean isSet = setBigImageFromTemp(notification, expandedView, temp, imageUrl);
        if (isSet & (!isAvailableToNotify(pushId))) {
            notificationManager.notify("com.braletor.app", notificationId.hashCode(), notification);
        }
    }

    /**
     * The poll layout sets the time and question text on every version and does no size
     * adjustment; the share button is hidden.
     */
    private void notifyPollExpanded(String title, String time, String text, Notification notification, String imageUrl, String pushId, NotificationManager notificationManager, String notificationId) {
        RemoteViews expandedView = new RemoteViews(this.context.getPackageName(), R.layout.notification_poll_expanded);
        expandedView.setTextViewText(R.id.notification_title, title);
        expandedView.setTextViewText(R.id.notification_time, time);
        expandedView.setTextViewText(R.id.notification_text, text);
        expandedView.setViewVisibility(R.id.notification_share_button, View.GONE);
        boolean isSet = setBigImage(notification, expandedView, imageUrl);
        if (isSet & (!isAvailableToNotify(pushId))) {
            notificationManager.notify("com.braletor.app", notificationId.hashCode(), notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean setBigImageFromTemp(Notification notification, RemoteViews expandedView, NewsTemp temp, String imageUrl) {
        return setBigImage(notification, expandedView, TextUtils.isEmpty(imageUrl) ? temp.getImageUrl() : imageUrl);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean setBigImage(Notification notification, RemoteViews expandedView, String imageUrl) {
        try {
            expandedView.setImageViewBitmap(R.id.news_image, GlideApp.with(context).asBitmap().load(imageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE).submit().get());
            notification.bigContentView = expandedView;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The message's HTML is reduced to plain text, and a null message becomes empty. The collapsed
     * title shrinks by 2 dp past 50 characters and by 1 dp more on S and later, so a 16 dp
     * dimension gives 13 dp for a long message on S. The content title is the fixed literal passed
     * to the builder, and the message goes in as body text. Only a non-empty imageUrl schedules
     * the expanded repost, and onErrorComplete swallows any error from it.
     */
    private void notifyCustomCard(CustomCard customCard, String message, String imageUrl, String notificationId, String source, String pushId, NotificationInfo info) {
        long time = System.currentTimeMillis();
        String hashId = customCard.getHashId();
        String fullMessage = Html.fromHtml(message == null ? "" : message).toString();
        String messageTime = DateUtils.formatTime(time);
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_style);
        collapsedView.setTextViewText(R.id.notification_title, fullMessage);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            collapsedView.setTextViewText(R.id.notification_time, messageTime);
        }
        float textSize = Utilities.pxToDp(context.getResources().getDimension(R.dimen.notification_title_text_size));
        float newsTxtLen = textSize - 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            newsTxtLen -= 1;
            textSize -= 1;
        }
        if (fullMessage.length() > 50) {
            collapsedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, newsTxtLen);
        } else {
            collapsedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        Bundle extras = buildNewsExtras(info.getSource(), pushId, notificationId, source, hashId, fullMessage);
        PendingIntent contentIntent = createHomeIntent(this.context, "com.braletor.app.NOTIFICATION_CUSTOM_CARD", extras, notificationId.hashCode());
        PendingIntent deleteIntent = createCancelIntent(context, extras, notificationId);
        // A variant equal to "mini", ignoring case, uses ic_logo; any other variant uses the
        // launcher icon.
        Builder builder = buildNotificationBuilder(this.context, "mini".equalsIgnoreCase(session.getAppVariant()) ? R.drawable.ic_logo : R.drawable.ic_inshorts_launcher, "mini", fullMessage, time, contentIntent, deleteIntent, collapsedView, notificationId);
        Notification shortNotification = builder.build();
        // The manager is checked only after the PendingIntents exist, so without one the method
        // skips both the post and the image step.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        notificationManager.notify("com.braletor.app", notificationId.hashCode(), shortNotification);
        if (!TextUtils.isEmpty(imageUrl)) {
            Completable.fromAction(() -> notifyExpandedStyle(fullMessage, messageTime, shortNotification, imageUrl, pushId, notificationManager, notificationId)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
        }
    }

    /**
     * Uses the same collapsed sizing as notifyCustomCard, and a null message falls back to the
     * article title. The tenant is parsed by code to pick the share label. The whole NewsTemp
     * travels in the extras. The expanded repost is always scheduled, because the image can come
     * from the NewsTemp itself.
     */
    private void notifyNewsCard(NewsTemp temp, String message, String imageUrl, String notificationId, String source, String pushId, NotificationInfo info) {
        long time = System.currentTimeMillis();
        Language tenant = Language.fromCode(temp.getTenant());
        String fullMessage = Html.fromHtml(message == null ? temp.getTitle() : message).toString();
        String messageTime = DateUtils.formatTime(time);
        RemoteViews collapsedView = new RemoteViews(this.context.getPackageName(), R.layout.notification_style);
        collapsedView.setTextViewText(R.id.notification_title, fullMessage);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            collapsedView.setTextViewText(R.id.notification_time, messageTime);
        }
        float textSize = Utilities.pxToDp(context.getResources().getDimension(R.dimen.notification_title_text_size));
        float newsTxtLen = textSize - 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            newsTxtLen -= 1;
            textSize -= 1;
        }
        if (fullMessage.length() > 50) {
            collapsedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, newsTxtLen);
        } else {
            collapsedView.setTextViewTextSize(R.id.notification_title, TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        Bundle extras = buildNewsCardExtras(info.getSource(), pushId, notificationId, source, fullMessage, temp);
        PendingIntent newsIntent = createHomeIntent(this.context, "com.braletor.app.NOTIFICATION_NEWS", extras, notificationId.hashCode());
        PendingIntent deleteIntent = createCancelIntent(context, extras, notificationId);
        Builder builder = buildNotificationBuilder(this.context, "mini".equalsIgnoreCase(session.getAppVariant()) ? R.drawable.ic_logo : R.drawable.ic_inshorts_launcher, "mini", fullMessage, time, newsIntent, deleteIntent, collapsedView, notificationId);
        Notification shortNotification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        notificationManager.notify("com.braletor.app", notificationId.hashCode(), shortNotification);
        Completable.fromAction(() -> notifyNewsWithShare(fullMessage, messageTime, extras, notificationId, tenant, shortNotification, temp, imageUrl, pushId, notificationManager)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    /**
     * The title is the tenant's localized poll string and the question is the body, and the
     * collapsed view sets the time on every version. The extras take their type from info, not
     * from a parameter. The expanded repost runs only when the subscription has an image URL.
     */
    private void notifyPoll(Subscription sub, String notificationId, String pushId, NotificationInfo info) {
        long time = System.currentTimeMillis();
        String messageTime = DateUtils.formatTime(time);
        Language tenant = Language.fromCode(sub.getTenant());
        String title = Utilities.getTenantString(context, tenant, R.string.poll_notification_title);
        String text = sub.getQuestion();
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_poll);
        collapsedView.setTextViewText(R.id.notification_title, title);
        collapsedView.setTextViewText(R.id.notification_time, messageTime);
        collapsedView.setTextViewText(R.id.notification_text, text);
        Bundle extras = buildPollExtras(info.getSource(), pushId, notificationId, info.getType(), sub.getQuestionId(), sub.getQuestion());
        PendingIntent contentIntent = createHomeIntent(this.context, "com.braletor.app.NOTIFICATION_POLL", extras, notificationId.hashCode());
        PendingIntent deleteIntent = createCancelIntent(context, extras, notificationId);
        Builder builder = buildNotificationBuilder(this.context, "mini".equalsIgnoreCase(session.getAppVariant()) ? R.drawable.ic_logo : R.drawable.ic_inshorts_launcher, title, text, time, contentIntent, deleteIntent, collapsedView, notificationId);
        Notification shortNotification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        notificationManager.notify("com.braletor.app", notificationId.hashCode(), shortNotification);

        String imageUrl = sub.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            Completable.fromAction(() -> notifyPollExpanded(title, messageTime, text, shortNotification, imageUrl, pushId, notificationManager, notificationId)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
        }
    }

    /**
     * Returns the id it posted under, or "empty" when nothing was posted. That happens when the
     * card is null or invalid, notifications are off, the tenant differs from the session's, or
     * the message is empty. The card is saved before the message check, so an empty message still
     * stores it and reports a non-silent "Error" event. isRestoring suppresses only the analytics
     * call, never the notification.
     */
    public String showCustomCard(String pushId, CustomCard card, String message, String imageUrl, String source, String tag, boolean isRestoring, NotificationInfo info) {
        if (card == null || CustomCard.isInvalid(card) || !session.isPreferenceNotification()) return "empty";

        Language tenant = Language.fromCode(card.getTenant());
        if (session.getTenant() != tenant) return "empty";

        // A non-empty tag replaces the default id, and with it the hash id and the group key used
        // for posting.
        String id = "custom_card" + card.getId();
        if (!TextUtils.isEmpty(tag)) id = tag;

        cardStore.saveCustomCard(card).subscribe();

        info.setCardId(card.getCardId());
        if (TextUtils.isEmpty(message)) {
            info.setSilent(false);
            info.setExtra("Error");
            if (!isRestoring) {
                preferences.sendNotificationShown(info);
            }
            return "empty";
        }
        info.setSilent(true);
        if (!isRestoring) {
            preferences.sendNotificationShown(info);
        }

        notifyCustomCard(card, message, imageUrl, id, source, pushId, info);
        return id;
    }

    /**
     * Returns the id it posted under, or "empty". Storage is updated before any filter runs, so
     * even items that end up not shown may be saved or cause a delete. Both repository lookups
     * block the calling thread until they emit.
     */
    public String showNewsCard(String pushId, NewsTemp item, Article oldNews, String message, boolean overrideRead, String imageUrl, String source, String notificationIdExtra, boolean isRestoring, NotificationInfo info) {
        if (item == null || !session.isPreferenceNotification()) return "empty";

        String hashId = item.getHashId();
        Article existing = pollStore.loadStoredNews(hashId).blockingFirst();

        // If no stored copy has a title, a titled oldNews is deleted; if oldNews has no title
        // either, item is saved through newsSaver.
        if ((existing == null || Article.hasNoTitle(existing)) && oldNews != null && !Article.hasNoTitle(oldNews)) {
            pollStore.deleteEntry(oldNews).subscribe();

        } else if ((existing == null || Article.hasNoTitle(existing)) && (oldNews == null || Article.hasNoTitle(oldNews))) {
            newsSaver.save(item);
        }
        boolean isRead = readStatusStore.checkFlag(hashId).blockingFirst();
        if (!shouldShowNews(item, overrideRead, isRead)) return "empty";

        // The dedup key is the hash of title plus message, and a null message joins as "null", so
        // title "A" gives the hash of "Anull". It is checked and recorded before
        // notificationIdExtra may replace the id, so that override never affects deduplication.
        String id = item.getTitle() + message;
        String idHash = String.valueOf(id.hashCode());
        if (isAlreadyShown(idHash)) return "empty";
        dedupStore.add(idHash);

        if (!TextUtils.isEmpty(notificationIdExtra)) id = notificationIdExtra;

        info.setHashId(item.getHashId());
        info.setTitle(message == null ? item.getTitle() : message);
        info.setSilent(true);
        if (!isRestoring) {
            preferences.sendNotificationShown(info);
        }

        notifyNewsCard(item, message, imageUrl, id, source, pushId, info);
        return id;
    }

    /**
     * Returns silently if sub is null, expired or has no options, or if notifications are off.
     * Each call makes a fresh push id, so repeated calls for one question are not deduplicated.
     * They do share the id "poll" plus the question id, so each replaces the last. Analytics is
     * sent on every call, and a history record is saved under the push id before posting. info's
     * read flag records whether the app has started activities.
     */
    public void showPoll(Subscription sub) {
        if (sub == null || Subscription.isExpired(sub) || sub.getOptions() == null || !session.isPreferenceNotification())
            return;

        String notificationId = "poll" + sub.getQuestionId();
        String pushId = Utilities.generateUuid();

        NotificationInfo info = NotificationInfo.createLocal();
        info.setSilent(true);
        info.setPushId(pushId);
        info.setType("POLL_LOCAL");
        info.setQuestionId(sub.getQuestionId());
        info.setTitle(sub.getQuestion());
        info.setRead(InShortsApp.getInstance().hasStartedActivities());
        preferences.sendNotificationShown(info);
        notificationStore.saveHistoryItem(new ReadRecord(pushId, null, notificationId, 1)).subscribe();

        notifyPoll(sub, notificationId, pushId, info);
    }

    /**
     * Despite the name, this only stores a milestone in session and touches no badge.
     */
    public void updateBadgeCount(int unreadCount) {
        // Next perfect cube above the current count
        int root = (int) Math.cbrt(unreadCount);
        // cbrt can land just under an exact root, and this check bumps root when (root+1) cubed is
        // still at most the count; long arithmetic prevents int overflow. For 27 read as 2.999…,
        // root is 2, 27 ≤ 27 bumps it to 3, and the milestone is 64. For 26 the milestone is 27,
        // and for 0 it is 1.
        if ((long) (root + 1) * (root + 1) * (root + 1) <= unreadCount) root++;
        int nextMilestone = (int) Math.pow(root + 1, 3);
        session.setNotificationRequestNextMilestone(nextMilestone);
    }

}
