package app.retention;

/**
 * Retention kinds for annotations.
 */
public enum Retention2 {
    /**
     * ordinal() and compareTo follow this declaration order, so reordering changes them.
     */
    SOURCE,
    BINARY,
    RUNTIME
}
