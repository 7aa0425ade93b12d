package app.dialog.core;

/**
 * Registered per activity id in DialogManager.showFilters; a dialog of that activity shows only
 * when the filter lets it.
 */
public interface ShowFilter {

    boolean canShow(PopupDialog dialog);
}
