package app.core.util;

/**
 * A value that may be absent, for streams that cannot carry null: EMPTY stands for no value.
 */
public final class OptionalItem<T> {
    public static final OptionalItem EMPTY = new OptionalItem<>(null);

    /** Null when absent. */
    public final T value;

    public OptionalItem(T value) {
        this.value = value;
    }
}
