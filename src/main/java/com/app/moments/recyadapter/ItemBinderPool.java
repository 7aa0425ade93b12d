package com.app.moments.recyadapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Three parallel lists of registrations: item class, its binder and its type resolver. The index
 * of a registration is the view type of its items.
 */
public class ItemBinderPool {
    @NonNull
    public final List<Class<?>> itemTypes = new ArrayList<>();
    @NonNull
    public final List<ItemBinder<?, ?>> binders = new ArrayList<>();
    @NonNull
    public final List<ItemTypeResolver<?>> typeResolvers = new ArrayList<>();

    /**
     * Appends itemType with binder and the default resolver. The binder is pointed at an adapter
     * only when the pool is copied into one (DynamicRecyclerAdapter.registerBinderPool).
     */
    public <T> void registerBinder(@NonNull Class<? extends T> itemType, @NonNull ItemBinder<T, ?> binder) {
        itemTypes.add(itemType);
        binders.add(binder);
        typeResolvers.add(new ViewHolderProvider<T>());
    }

    @NonNull
    public ItemBinder<?, ?> getBinder(int index) {
        return binders.get(index);
    }
}
