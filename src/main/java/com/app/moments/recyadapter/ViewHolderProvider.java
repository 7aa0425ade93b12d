package com.app.moments.recyadapter;

import androidx.annotation.NonNull;

/**
 * The resolver of a class registered with a single binder: it always adds 0, so the view type is
 * the registration index itself.
 */
public final class ViewHolderProvider<T> implements ItemTypeResolver<T> {
    @Override
    public int getViewType(int position, @NonNull T item) {
        return 0;
    }
}
