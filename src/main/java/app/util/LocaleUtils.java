package app.util;

/**
 * The device and locale helpers (firstNonNull, generateUuid, getAndroidId, getDeviceName) that
 * callers reach under this name are Utilities' own.
 */
public class LocaleUtils extends Utilities {
}
