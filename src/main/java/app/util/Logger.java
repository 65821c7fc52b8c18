package app.util;

/**
 * The logger callers reach under this name is Logger2.
 */
public class Logger extends Logger2 {
}
