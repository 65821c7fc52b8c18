/*
 * Signal colours with a text label and a level. Lookup by label falls back to UNKNOWN.
 */
package app.model2;

public enum SignalColor {
    /**
     * UNKNOWN is the only colour with level 0; the three real colours all share level 1.
     */
    UNKNOWN("UNKNOWN", 0),
    GREEN("GREEN", 1),
    YELLOW("YELLOW", 1),
    RED("RED", 1);

    private final String label;
    private final int level;

    /**
     * Exact, case-sensitive match, so "green" gives UNKNOWN; null and unmatched labels also give
     * UNKNOWN.
     */
    public static SignalColor fromLabel(String label) {
        SignalColor signalColor = UNKNOWN;
        for (SignalColor signalColor2 : values()) {
            if (signalColor2.label.equals(label)) {
                return signalColor2;
            }
        }
        return signalColor;
    }

    SignalColor(String label, int level) {
        this.label = label;
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLabel() {
        return this.label;
    }
}
