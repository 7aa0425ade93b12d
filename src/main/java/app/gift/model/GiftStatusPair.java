/*
 * Mutable holder that pairs an integer type code with a selectable item; the constructor sets both
 * public fields.
 */
package app.gift.model;

import player.selection.SelectionObservable.SelectableItem;

public class GiftStatusPair {

    public int type;

    public SelectableItem data;

    public GiftStatusPair(int type, SelectableItem data) {
        this.type = type;
        this.data = data;
    }

}
