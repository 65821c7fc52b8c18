package app.model2;

public enum GalvozoType {
    /**
     * Plain list of galvozo kinds; the constants carry no data.
     */
    FULLSTORY_GALVOZO,
    BOOKMARK_GALVOZO,
    VIDEO_GALVOZO,
    GOTO_TOP_GALVOZO
}
