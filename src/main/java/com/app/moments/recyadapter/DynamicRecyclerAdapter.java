/*
 * Adapter that maps each item to a binder by the item's class. It does this through three parallel
 * lists in its pool (classes, binders and type resolvers), kept aligned by index. The view type is
 * that index plus the resolver's value, and both creating and binding a holder fetch the binder by
 * that number. Click and long-click callbacks are attached at bind time when their listener fields
 * are set.
 */
package com.app.moments.recyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.moments.recyadapter.NoticeClickListener;
import com.app.moments.recyadapter.OnItemLongClickListener;
import com.app.moments.recyadapter.ItemBinder;
import com.app.moments.recyadapter.ItemBinderPool;
import com.app.moments.recyadapter.ItemTypeResolver;
import com.app.moments.recyadapter.ViewHolderProvider;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Adapter that picks the view type and binder of each item by the item's class,
 * using the binders registered in its {@link ItemBinderPool}.
 */
public class DynamicRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public List<?> items;
    @NonNull
    public ItemBinderPool binderPool;

    public OnItemLongClickListener onItemLongClickListener;

    public NoticeClickListener onItemClickListener;


    public DynamicRecyclerAdapter() {
        this.items = Collections.emptyList();
        this.binderPool = new ItemBinderPool();
    }

    /**
     * Appends the class, the binder and a new ViewHolderProvider resolver at the same index of the
     * pool's lists, and points the binder back at this adapter. If a class is registered twice,
     * the later entry is never reached by exact match, since indexOf returns the first.
     */
    public <T> void registerBinder(@NonNull Class<? extends T> itemType, @NonNull ItemBinder<T, ?> binder) {
        ItemTypeResolver resolver = new ViewHolderProvider<>();
        binderPool.itemTypes.add(itemType);
        binderPool.binders.add(binder);
        binderPool.typeResolvers.add(resolver);
        binder.adapter = this;
    }

    /**
     * Copies each entry of the given pool in order, appending after this pool's entries, so index
     * 0 there lands at this pool's current size; each copied binder is re-pointed at this adapter.
     */
    public void registerBinderPool(@NonNull ItemBinderPool binderPool) {
        int size = binderPool.itemTypes.size();
        for (int i = 0; i < size; i++) {
            Class itemType = binderPool.itemTypes.get(i);
            ItemBinder binder = binderPool.getBinder(i);
            ItemTypeResolver resolver = binderPool.typeResolvers.get(i);
            this.binderPool.itemTypes.add(itemType);
            this.binderPool.binders.add(binder);
            this.binderPool.typeResolvers.add(resolver);
            binder.adapter = this;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        Object item = items.get(position);
        // An unregistered class throws BinderNotFoundException here and a null binder fails
        // requireNonNull; otherwise the id is always -1, which equals RecyclerView.NO_ID.
        int viewType = getItemViewType(position);
        Objects.requireNonNull(binderPool.getBinder(viewType));
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // An exact match beats registration order: with List at 0 and ArrayList at 1, an ArrayList
        // item gets index 1, while an unregistered LinkedList falls to the loop below and gets 0.
        int index = binderPool.itemTypes.indexOf(item.getClass());
        if (index == -1) {
            // fall back to the first registered type the item's class is assignable to
            for (int i = 0; i < binderPool.itemTypes.size(); i++) {
                if (binderPool.itemTypes.get(i).isAssignableFrom(item.getClass())) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            throw new BinderNotFoundException(item.getClass());
        }
        ItemTypeResolver viewTypeProvider = binderPool.typeResolvers.get(index);
        // onCreateViewHolder indexes the binder list with this sum directly, so a class at index 2
        // whose resolver returns 0 gets view type 2, and binder 2 creates its holder.
        return index + viewTypeProvider.getViewType(position, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemBinder binder = binderPool.binders.get(viewType);
        return binder.create(inflater, parent);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only checks that a binder exists for the holder's view type; a missing one surfaces as a
        // NullPointerException.
        Objects.requireNonNull(binderPool.getBinder(holder.getItemViewType()));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Objects.requireNonNull(binderPool.getBinder(holder.getItemViewType()));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // Positions past the end, and any position while items is empty, return without binding.
        if (position > items.size() - 1) {
            return;
        }
        Object item = items.get(position);
        // The binder comes from the holder's view type rather than being recomputed from the item,
        // so it matches the binder that created the holder.
        ItemBinder binder = binderPool.getBinder(holder.getItemViewType());
        binder.bind(holder, item, payloads);

        if (onItemClickListener != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                // The listener is replaced on every bind and reports the holder's current adapter
                // position at click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(holder.itemView, adapterPosition);
                        }
                    }
                });
            }
        }

        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemLongClickListener.onItemLongClick(holder.itemView, adapterPosition);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });
        }

    }
}
