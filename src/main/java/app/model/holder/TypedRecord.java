package app.model.holder;

/**
 * Mutable holder with public fields and no checks on any of them.
 */
public class TypedRecord<T> {
    public int type;
    public String title;
    public String url;
    public int count;
    public T value;
    public int flags;
}
