/*
 * Named group of gifts whose identity is its key alone; clone gives a copy whose gift list can
 * change without touching the original's list.
 */
package app.gift.model3;

import android.text.TextUtils;

import player.selection.SelectionObservable.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class GiftGroup {
    public int groupId;
    public int sortOrder;
    public String title;
    public int count;
    public List<Gift> gifts;
    public String key;
    public boolean selected = false;
    public SelectableItem selectionListener;
    public GiftGroup(){
    }

    @Override
    public GiftGroup clone(){
        GiftGroup copy = new GiftGroup();
        copy.groupId = this.groupId;
        copy.sortOrder = this.sortOrder;
        copy.title = this.title;
        copy.count = this.count;
        copy.gifts = new ArrayList<>();
        copy.gifts.addAll(this.gifts);
        copy.key = this.key;
        return copy;
    }

    public boolean isInvalid(){
        return this.groupId == -1;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GiftGroup){
            // Two groups with null keys are equal under TextUtils.equals.
            return TextUtils.equals(this.key, ((GiftGroup) o).key);
        }
        return false;
    }
}
