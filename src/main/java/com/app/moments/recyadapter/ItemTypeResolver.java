package com.app.moments.recyadapter;

import androidx.annotation.NonNull;

/**
 * Picks one of the binders registered for an item class. The value it returns is added to the
 * index of the item's registration to give the adapter's view type.
 */
public interface ItemTypeResolver<T> {
    int getViewType(int position, @NonNull T item);
}
