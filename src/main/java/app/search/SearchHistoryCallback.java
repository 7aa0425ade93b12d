/*
 * Listener that receives a chosen keyword through onSelect, or a cancel through onCancel.
 */
package app.search;

public interface SearchHistoryCallback {
    void onCancel();

    void onSelect(String keyword);
}
