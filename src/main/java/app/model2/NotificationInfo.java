/*
 * Carries a notification's details: where it came from, its push, card, question and story ids,
 * title, type, and read, share and silent flags. fromIntent fills them from intent extras. The
 * four create methods start an empty instance that differs only in its source label, and the
 * setters fill in the rest. Callers read the values back through the getters.
 */
package app.model2;

import android.content.Intent;

import com.braletor.app.network.models.news.NewsTemp;

public class NotificationInfo {
    private String cardId;
    private String extra;
    private String hashId;
    private String pushId;
    private String questionId;
    /**
     * Primitive flags, so they are false until set rather than null.
     */
    private boolean read;
    /**
     * No setter exists, so only fromIntent can make this true.
     */
    private boolean share;
    private boolean silent;
    private String source;
    private String title;
    private String type;

    /**
     * A null intent gives an instance with every string null and every flag false. Missing string
     * extras also come back null, and share defaults to false. The extra, read and silent fields
     * are never read from the intent.
     */
    public static NotificationInfo fromIntent(Intent intent) {
        NotificationInfo notificationInfo = new NotificationInfo();
        if (intent == null) {
            return notificationInfo;
        }
        notificationInfo.source = intent.getStringExtra("com.braletor.app.EXTRA_NOTIFICATION_SOURCE");
        notificationInfo.pushId = intent.getStringExtra("com.braletor.app.EXTRA_PUSH_ID");
        notificationInfo.type = intent.getStringExtra("com.braletor.app.EXTRA_NOTIFICATION_TYPE");
        notificationInfo.cardId = intent.getStringExtra("com.braletor.app.EXTRA_CARD_ID");
        notificationInfo.questionId = intent.getStringExtra("com.braletor.app.EXTRA_QUESTION_ID");
        notificationInfo.title = intent.getStringExtra("com.braletor.app.EXTRA_TITLE");
        notificationInfo.share = intent.getBooleanExtra("com.braletor.app.EXTRA_NOTIFICATION_SHARE", false);
        // The hash id comes only from the parcelled NewsTemp. Without one it stays null, and the
        // other NewsTemp values are not kept.
        NewsTemp newsTemp = (NewsTemp) intent.getParcelableExtra("com.braletor.app.EXTRA_NEWS_TEMP");
        if (newsTemp != null) {
            notificationInfo.hashId = newsTemp.getHashId();
        }
        return notificationInfo;
    }

    /**
     * Only the source label is set; every other field is null or false.
     */
    public static NotificationInfo createLocal() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setSource("LOCAL");
        return notificationInfo;
    }

    /**
     * Same as createLocal apart from the source label.
     */
    public static NotificationInfo createMqtt() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setSource("MQTT");
        return notificationInfo;
    }

    /**
     * Same as createLocal apart from the source label.
     */
    public static NotificationInfo createPoll() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setSource("POLL");
        return notificationInfo;
    }

    /**
     * Same as createLocal apart from the source label.
     */
    public static NotificationInfo createGcm() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setSource("GCM");
        return notificationInfo;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getHashId() {
        return this.hashId;
    }

    public String getPushId() {
        return this.pushId;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSource() {
        return this.source;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public boolean getRead() {
        return this.read;
    }

    public boolean getShare() {
        return this.share;
    }

    public boolean getSilent() {
        return this.silent;
    }

    /**
     * Read state is set only from outside; fromIntent never sets it.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
