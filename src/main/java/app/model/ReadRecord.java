/*
 * Holds one received-notification row. url stores the push id, title the notification tag, source
 * the notification id, timestamp the receive time, synced the acknowledged flag, read the visible
 * flag and position the shown count. Column accessors and later aliases read those same fields,
 * and isEmpty and isExpired both test only the push id.
 */
package app.model;

import android.text.TextUtils;

public class ReadRecord {

    /**
     * A shared all-null instance; isEmpty and isExpired both return true for it.
     */
    public static final ReadRecord EMPTY = new ReadRecord();

    private Long id;
    private String url;
    private String title;
    private String source;
    private Integer position;
    private Long timestamp;
    private Boolean read;
    private Boolean synced;

    /**
     * Builds an unsaved row with a null id, the current time in milliseconds, acknowledged false
     * and visible true. The arguments land as push id, tag, notification id and shown count, with
     * the int boxed.
     */
    public ReadRecord(String url, String title, String source, int position) {
        this(null, url, System.currentTimeMillis(), false, title, source, true, position);
    }

    public ReadRecord() {
    }

    /**
     * timestamp and synced come before title and source, so the second through fourth arguments
     * are the push id, the time and the acknowledged flag.
     */
    public ReadRecord(Long id,
                      String url,
                      Long timestamp,
                      Boolean synced,
                      String title,
                      String source,
                      Boolean read,
                      Integer position) {
        this.id = id;
        this.url = url;
        this.timestamp = timestamp;
        this.synced = synced;
        this.title = title;
        this.source = source;
        this.read = read;
        this.position = position;
    }

    public static boolean isEmpty(ReadRecord record) {
        // True for a null or empty push id. A null record throws NullPointerException.
        return TextUtils.isEmpty(record.getUrl());
    }

    public Boolean getSynced() {
        return synced;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public Integer getPosition() {
        return position;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Boolean getRead() {
        return read;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    // Column accessors under the names of NotificationReceivedDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getPushId() {
        return url;
    }

    public void setPushId(String pushId) {
        this.url = pushId;
    }

    public Long getTime() {
        return timestamp;
    }

    public void setTime(Long time) {
        this.timestamp = time;
    }

    public Boolean getAcknowledged() {
        return synced;
    }

    public void setAcknowledged(Boolean acknowledged) {
        this.synced = acknowledged;
    }

    public String getNotificationTag() {
        return title;
    }

    public void setNotificationTag(String notificationTag) {
        this.title = notificationTag;
    }

    public String getNotificationId() {
        return source;
    }

    public void setNotificationId(String notificationId) {
        this.source = notificationId;
    }

    public Boolean getVisible() {
        return read;
    }

    public void setVisible(Boolean visible) {
        this.read = visible;
    }

    public Integer getShownCount() {
        return position;
    }

    public void setShownCount(Integer shownCount) {
        this.position = shownCount;
    }

    /**
     * True for a record that stands for no stored notification: no push id, as in EMPTY, which
     * the store returns when it has no row.
     */
    public static boolean isExpired(ReadRecord record) {
        // Gives the same result as isEmpty; a record with a push id never counts as expired here.
        return isEmpty(record);
    }

    // Names other parts of the app use for the same columns.

    public String getHashId() {
        return url;
    }

    public Boolean isRead() {
        return read;
    }

    public String getTag() {
        return title;
    }

    public String getChannel() {
        return source;
    }

    public Integer getCount() {
        return position;
    }
}
