package app.model;

import android.text.TextUtils;

/**
 * One opened article. Only id and read can change after construction.
 */
public class ReadRecord {

    /**
     * Shared instance with a null url, so isEmpty(EMPTY) is true.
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
     * For a newly opened article: null id, timestamp set to the current time in milliseconds,
     * synced false and read true.
     */
    public ReadRecord(String url, String title, String source, int position) {
        this(null, url, System.currentTimeMillis(), false, title, source, true, position);
    }

    public ReadRecord() {
    }

    /**
     * Parameter order differs from field order, with timestamp and synced before title.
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

    /**
     * True for a null or empty url. A null record throws.
     */
    public static boolean isEmpty(ReadRecord record) {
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

}
