/*
 * Callback contract that reports either a changed item with its integer value or a changed boolean
 * flag.
 */
package app.chat.listener;

public interface ChatEventListener {
    void onItemChanged(String item, int value);

    void onFlagChanged(boolean flag);
}
