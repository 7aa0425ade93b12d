/*
 * Lets callers set a tab item's state, the current tab and a click listener.
 */
package app.ui.navigation;

public interface NavigationView {
    void setItemState(int id, int state, boolean loading);

    void clearSelection();

    void setCurrentTab(int id);

    void setOnNavigationClickListener(NavigationClickListener listener);
}
