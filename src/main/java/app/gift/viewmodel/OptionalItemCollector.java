/*
 * Combining function that appends the value of an OptionalItem to a gift list and returns that
 * same list object. An empty item leaves the list unchanged, so a list of 3 groups stays 3 and
 * grows to 4 only when the item has a value.
 */
package app.gift.viewmodel;

import app.core.util.OptionalItem;
import app.gift.model3.GiftGroup;

import java.util.List;
import java.util.NoSuchElementException;

public final class OptionalItemCollector implements io.reactivex.functions.BiFunction {
    public static final OptionalItemCollector instance = new OptionalItemCollector();

    @Override
    public final Object apply(Object gifts, Object optional) {
        List giftList = (List) gifts;
        OptionalItem optionalItem = (OptionalItem) optional;
        Object value;
        if ((value = optionalItem.value) != null) {
            if (value == null) {
                throw new NoSuchElementException("No value present");
            }

            // The list passed in is modified in place, so it must be a mutable list, and the value
            // must be a GiftGroup or the cast throws.
            giftList.add((GiftGroup) value);
        }

        return giftList;
    }
}
