package app.ui.navigation;

/**
 * Listener for handling selection events on tab items.
 */
public interface NavigationTabListener {

  /**
   * Called with the id of the tab that became selected.
   */
  void onTabChanged(int id);

  void onReselect();
}
