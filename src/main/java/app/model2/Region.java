/*
 * Holds a region's code, name, parent code, slug, level, active flag, display name and scope. The
 * fields are package-private and have no accessors, so code in the same package reads them
 * directly.
 */
package app.model2;

public class Region {
    String code;

    String name;
    String parentCode;
    String slug;
    /**
     * The DISTRICT default is always replaced by the constructor argument, which may be null.
     */
    Scope scope = Scope.DISTRICT;
    String displayName;
    Boolean active;
    Integer level;

    public enum Scope {
        DISTRICT,
        SELECT_MORE,
    }

    public Region(String name, Scope scope, String code, String parentCode, String slug, Integer level, Boolean active, String displayName) {
        this.name = name;
        this.scope = scope;
        this.code = code;
        this.parentCode = parentCode;
        this.slug = slug;
        this.level = level;
        this.active = active;
        this.displayName = displayName;
    }
}
