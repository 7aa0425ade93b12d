/*
 * Backs a RecyclerView of topic option rows for a topic vote: editable text rows plus at most one
 * trailing "add" row, all held in one shared items list. The add row's click inserts an edit row,
 * a row's delete button removes it, and ensureAddItem restores the add row once there is room
 * again. Each text change is written into the row's TopicItem, and the non-blank options are then
 * pushed to the listener's fragment. Every change reports the list through the listener, which the
 * code casts to TopicOptionLayout, so any other listener type fails at that cast.
 */
package com.app.audio.room.vote.configuration.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.configuration.view.TopicOptionLayout;
import com.app.audio.room.vote.configuration.view.TopicVoteFra;
import app.vote.parser.TopicItem;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicOptionAdapter extends RecyclerView.Adapter {

    /**
     * Each constant's ordinal is the RecyclerView view type, and onCreateViewHolder maps it back
     * through values(), so reordering constants stays consistent.
     */
    public enum Type {
        ADD(R.layout.item_topic_option_add), EDIT(R.layout.item_topic_option_edit);

        private final int layout;

        Type(int layout) {
            this.layout = layout;
        }
    }

    public static class OptionItem {

        public Type type;

        public Object data;

        public OptionItem(Type type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Rows in display order; when present, the add row is expected to be last, because the add
     * click inserts just before the final element.
     */
    public List<OptionItem> items = new ArrayList<>();

    /**
     * Upper bound on rows; edit rows are capped at this count, and the add row is dropped once the
     * list grows past it.
     */
    public int maxCount;

    public OptionListener listener;

    public TopicOptionAdapter(int maxCount, int minCount, OptionListener listener) {
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType as a Type ordinal.
        Type type = Type.values()[viewType];
        RecyclerView.ViewHolder holder = null;
        if (type == Type.ADD) {
            holder = new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false));
        } else if (type == Type.EDIT) {
            holder = new EditViewHolder(LayoutInflater.from(parent.getContext()).inflate(type.layout, parent, false));
        }
        return holder;
    }

    // Appends the add row when there is room for more options and none is present yet
    public final void ensureAddItem() {
        boolean hasAdd = false;
        int editCount = 0;
        for (int i = 0, size = items.size(); i < size; i++) {
            OptionItem optionItem = items.get(i);
            if (optionItem.type == Type.ADD) {
                hasAdd = true;
            } else {
                ++editCount;
            }
        }
        // Example: maxCount 4 with three edit rows and no add row gives editCount 3 < 4, so an add
        // row is appended; with four edit rows nothing is added.
        if (editCount < maxCount && !hasAdd) {
            items.add(new OptionItem(Type.ADD, ""));
        }

        // Refreshes the whole list even when no row was added, so callers can use this after any
        // change to items.
        notifyDataSetChanged();
    }

    /**
     * Collects the TopicItem of every edit row whose name is non-empty, in row order; for example,
     * rows "A", "", "B" plus the add row yield [A, B].
     */
    public List<TopicItem> getTopicOptions() {
        int size = items.size();
        List<TopicItem> topicItems = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            OptionItem item = items.get(i);
            if (item.type != Type.ADD) {
                // Edit rows are created with a TopicItem as data, which this cast relies on.
                TopicItem topicItem = (TopicItem) item.data;
                if (!TextUtils.isEmpty(topicItem.topicName)) {
                    topicItems.add(topicItem);
                }
            }
        }

        return topicItems;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bind(viewHolder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int positon) {
        return items.get(positon).type.ordinal();
    }

    @Override
    public long getItemId(int position) {
        // OptionItem keeps Object's hashCode, so the id follows the row object's identity.
        return items.get(position).hashCode();
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(BaseViewHolder holder, int position, OptionItem item);
    }

    public class AddViewHolder extends BaseViewHolder {

        public View itemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override
        public void bind(BaseViewHolder holder, int position, OptionItem item) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserts before the last element, which is the add row. Example: maxCount 3
                    // and [E, E, A] become [E, E, E, A]; size 4 > 3, so the trailing add row is
                    // removed, leaving [E, E, E].
                    items.add(items.size() - 1, new OptionItem(Type.EDIT, new TopicItem()));
                    if (items.size() > maxCount) {
                        items.remove(items.get(items.size() - 1));
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        ((TopicOptionLayout) listener).updateEditCount(items);
                    }
                }
            });
        }
    }

    public class EditViewHolder extends BaseViewHolder {
        public LowMemImageView deleteButton;
        public EditText editText;

        public View divider;

        public TopicItem option;

        public Object data;

        public OptionItem item;

        public EditViewHolder(View view) {
            super(view);
            deleteButton = (LowMemImageView) view.findViewById(R.id.iv_delete);
            editText = (EditText) view.findViewById(R.id.edit_option);
            divider = view.findViewById(R.id.view_line);

            // Detaches any watcher kept in the view's tag before attaching this holder's own
            // watcher.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String content = s.toString();
                    // data points at the currently bound TopicItem, so typed text lands in that
                    // row's item.
                    if (data instanceof TopicItem) {
                        ((TopicItem) data).topicName = content;
                    }
                    // Recomputes the non-blank options and stores them on the layout's listener
                    // fragment, so the fragment always holds the latest list.
                    if (listener != null) {
                        TopicOptionLayout layout = (TopicOptionLayout) listener;
                        List<TopicItem> options = layout.adapter.getTopicOptions();
                        ((TopicVoteFra) layout.listener).options = options;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            editText.addTextChangedListener(watcher);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the bound row object, not by position, keeps the correct row
                    // targeted after earlier removals shift positions.
                    if (items.contains(item) && getAdapterPosition() < items.size()) {
                        items.remove(item);
                        // Once the row is removed there may be room again, so this restores the
                        // add row and refreshes the list.
                        ensureAddItem();
                    }
                    ((TopicOptionLayout) listener).updateEditCount(items);
                }
            });
        }

        @Override
        public void bind(BaseViewHolder holder, int position, OptionItem item) {
            this.item = item;
            this.option = (TopicItem) item.data;
            // data is set before setText below, because setText fires the watcher, which writes
            // into data; with the old value, the previous row's item would receive this row's
            // text.
            this.data = items.get(position).data;

            this.item = item;

            editText.setText(option.topicName);

            // Hides the divider on the final row.
            if (getAdapterPosition() == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OptionListener {
        /**
         * The option rows changed; items is the adapter's own list.
         */
        void updateEditCount(List<OptionItem> items);
    }
}
