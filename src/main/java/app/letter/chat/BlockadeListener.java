/*
 * Notified after a block succeeds, once the dialog is dismissed and the toast shown.
 */
package app.letter.chat;

public interface BlockadeListener {
    void onBlockSuccess();
}
