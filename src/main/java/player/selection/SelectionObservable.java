/*
 * Observable holding one current selection and publishing a SelectionEvent for each change. Events
 * are tagged by type: clearSelection sends 0, select sends 1, and the ready, error, updated and
 * status notifications send 2 to 5. Every publish calls setChanged first, because
 * java.util.Observable skips notifyObservers otherwise. Observers read the item, index and type
 * from the event rather than from the selected fields.
 */
package player.selection;

import app.gift.model3.Gift;
import app.gift.model3.GiftCount;
import app.gift.model3.ExtendedGift;

import java.util.Observable;

public class SelectionObservable extends Observable {
    public interface SelectableItem {
        String getKey();
        void setSelected(boolean selected);
        boolean isSelected();
        int getStatus();
        void setStatus(int status);
        void setCurrentTarget(GiftCount target);
        String getName();
        int getIndex();
    }

    public static class SelectionEvent {
        public SelectableItem item;
        public int index;
        public int type;

        public SelectionEvent(int type, int index, SelectableItem item) {
            this.type = type;
            this.item = item;
            this.index = index;
        }


        public SelectionEvent(boolean isSelected, int type, int index, SelectableItem item) {
            this.type = type;
            this.item = item;
            this.index = index;
        }
    }

    public SelectableItem selected;
    public int selectedIndex;

    /**
     * In single mode the previous item is cleared first, so observers see a type 0 event before
     * the type 1 event. selected and selectedIndex are updated only after notification, so
     * observers still see the old values. In multi mode earlier items stay selected, but only the
     * latest one is recorded, so clearSelection resets just that one.
     */
    public void select(SelectableItem item, int index, boolean multiSelect) {
        if (!multiSelect) {
            clearSelection();
        }
        item.setSelected(true);
        SelectionEvent event = new SelectionEvent(multiSelect, 1, index, item);

        setChanged();
        notifyObservers(event);

        selected = item;
        selectedIndex = index;
    }

    public void notifyItemReady(SelectableItem item) {
        SelectionEvent event = new SelectionEvent(2, selectedIndex, item);

        setChanged();
        notifyObservers(event);
    }

    public void notifyItemError(Gift item) {
        SelectionEvent event = new SelectionEvent(3, selectedIndex, item);

        setChanged();
        notifyObservers(event);
    }

    public void notifyItemUpdated(ExtendedGift item) {
        SelectionEvent event = new SelectionEvent(4, selectedIndex, item);

        setChanged();
        notifyObservers(event);
    }

    /**
     * The index slot of this event carries the new status, not a position.
     */
    public void notifyItemStatusChanged(ExtendedGift item, int status) {
        SelectionEvent event = new SelectionEvent(5, status, item);

        setChanged();
        notifyObservers(event);
    }

    /**
     * Does nothing when no item is recorded. selectedIndex is left unchanged, so later
     * notifications still use the last index.
     */
    public final void clearSelection() {
        if (selected != null) {
            selected.setSelected(false);
            selected.setStatus(0);
            selected.setCurrentTarget(null);
            SelectionEvent event = new SelectionEvent(0, selectedIndex, selected);

            setChanged();
            notifyObservers(event);
            selected = null;
        }
    }
}
