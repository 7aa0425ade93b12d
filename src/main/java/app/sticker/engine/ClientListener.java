/*
 * Marker interface with no methods, passed to RecordControl.setListener.
 */
package app.sticker.engine;

public interface ClientListener {
}
