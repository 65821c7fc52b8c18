package app.image;

/**
 * Size buckets of bucketed image URLs; the name is the path segment, e.g. ".../webp/M/...".
 */
public enum ImageSize {
    XXS,
    XS,
    S,
    M,
    L
}
