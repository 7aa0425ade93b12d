/*
 * Callback interface that takes two values of independent types in one call.
 */
package app.audio.callback;

public interface PairConsumer<T, U> {
    void accept(T first, U second);
}
