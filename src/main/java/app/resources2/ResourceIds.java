/*
 * Holds one integer resource id constant, assigned once in a static initializer.
 */
package app.resources2;

public final class ResourceIds {

    public static final int RESOURCE_ID;

    static {
        RESOURCE_ID = 2130903256;
    }
}
