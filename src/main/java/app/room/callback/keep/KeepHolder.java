/*
 * Empty marker interface with no methods; KeepStore implements it.
 */
package app.room.callback.keep;

public interface KeepHolder {
}
