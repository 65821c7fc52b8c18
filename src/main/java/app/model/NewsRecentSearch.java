/*
 * Holds one recent search row: the query text and a time. It is built through either constructor
 * or the setters, and nothing is checked.
 */
package app.model;

/**
 * One recent search text, stored in NEWS_RECENT_SEARCH with the time it was searched.
 */
public class NewsRecentSearch {

    private Long id;
    private String query;
    /**
     * Boxed Long, so a row may carry no time at all (null).
     */
    private Long time;

    public NewsRecentSearch() {
    }

    public NewsRecentSearch(Long id, String query, Long time) {
        this.id = id;
        this.query = query;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
