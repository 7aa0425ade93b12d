/*
 * Backs the list of topic title rows: each Item carries a Type that picks the row layout and view
 * holder, and the Type's ordinal serves as the view type. Normal rows show a fixed string. The
 * edit row copies typed text into its Item and into the listening TopicVoteFra's customTitle.
 * Selection is one shared index, selectedPosition: selectPosition moves it, resets the fragment's
 * option state through the host's layout listener, and rebinds every row so only the matching
 * row's status icon is selected. The host is assigned from outside after construction.
 */
package com.app.audio.room.vote.configuration.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import app.vote.callback.VoteEventListener;
import app.vote.callback.VoteStateListener;
import app.vote.configure.callback.EditTitleClickListener;
import app.vote.configure.callback.NormalTitleClickListener;
import app.vote.configure.callback.TopicTitleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：创建投票话题标题适配器
 */
public class TopicTitleAdapter extends RecyclerView.Adapter {

    /**
     * The layout replaces this list as a whole when data arrives; positions in it are the indexes
     * compared with selectedPosition and used to pick icons.
     */
    public List<Item> items = new ArrayList<>();
    // 标题图标
    public int[] icons = new int[]{
            R.drawable.vote_topic_title_icon1,
            R.drawable.vote_topic_title_icon2,
            R.drawable.vote_topic_title_icon3,
    };
    // 选中项下标
    public int selectedPosition = 0;

    // 选中
    public static void selectPosition(TopicTitleAdapter adapter, int position) {
        // Picking the row that is already selected does nothing, so the fragment's option data is
        // not cleared a second time.
        if (adapter.selectedPosition == position) {
            return;
        }
        // The host is cast to TopicTitleCallback to reach its layout's listener, and that listener
        // is then cast to TopicVoteFra, so a listener of any other type makes the cast throw.
        VoteStateListener listener = ((TopicTitleCallback) adapter.host).layout.listener;
        if (listener != null) {
            TopicVoteFra fra = (TopicVoteFra) listener;
            // 当前选中的
            fra.selectedIndex = position;
            // 清空选项数据
            fra.optionLayout.setTopicOptionData(null);
            // 清空校验为默认值
            fra.minOptionCount = 2;
        }
        // The index is stored only after the fragment is updated. notifyDataSetChanged rebinds
        // every row, so the previously selected row loses its selected state too.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    // 宿主回调
    public VoteEventListener host;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal doubles as the view type, and onCreateViewHolder maps it back through
        // Type.values(): NORMAL gives 0 and EDIT gives 1.
        return items.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // The holder is also passed to itself as the first argument; each subclass decides how to
        // show the Item at this position.
        viewHolder.bind(viewHolder, position, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Reverses getItemViewType. Both branches inflate the layout id carried by the Type
        // without attaching it to the parent, because RecyclerView attaches rows itself.
        Type type = Type.values()[viewType];
        if (type == Type.EDIT) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(type.layoutId, parent, false);
            return new EditViewHolder(itemView);
        }
        if (type == Type.NORMAL) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(type.layoutId, parent, false);
            return new NormalViewHolder(itemView);
        }
        return null;
    }

    /**
     * Common base, so onBindViewHolder can bind either kind of row through one abstract call.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        // 绑定数据
        public abstract void bind(TopicTitleAdapter.BaseViewHolder baseViewHolder, int position, Item item);
    }

    /**
     * Row for a preset title; its Item value must be a String, because bind casts it to one.
     */
    public class NormalViewHolder extends BaseViewHolder {
        public final TopicTitleAdapter adapter = TopicTitleAdapter.this;
        public LowMemImageView emojiView;
        public TextView contentText;
        public LowMemImageView statusView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            emojiView = itemView.findViewById(R.id.iv_emoji);
            contentText = itemView.findViewById(R.id.tv_content);
            statusView = itemView.findViewById(R.id.iv_status);
            itemView.setOnClickListener(new NormalTitleClickListener(this));
        }

        @Override
        public void bind(TopicTitleAdapter.BaseViewHolder baseViewHolder, int position, Item item) {
            String content = (String) item.value;
            contentText.setText(content);
            // The icon is chosen by adapter position, not by the Item, so row 0 shows
            // vote_topic_title_icon1 and row 2 shows vote_topic_title_icon3.
            emojiView.setImageResource(icons[getAdapterPosition()]);
            // 设置选中状态
            if (position == selectedPosition) {
                // Both branches set the flag because a recycled holder may still carry the
                // selected state of another row.
                statusView.setSelected(true);
            } else {
                statusView.setSelected(false);
            }
        }
    }

    /**
     * Row with a free-text title: focusing the field selects the row, and every text change is
     * written into the row's Item and into the fragment's customTitle.
     */
    public class EditViewHolder extends BaseViewHolder {
        public final TopicTitleAdapter adapter = TopicTitleAdapter.this;
        public LowMemImageView emojiView;
        public EditText contentEdit;
        public LowMemImageView statusView;
        // 保存当前Item的数据(为开启输入框的监听)
        public Item item;

        public EditViewHolder(View itemView) {
            super(itemView);
            emojiView = itemView.findViewById(R.id.iv_emoji);
            contentEdit = itemView.findViewById(R.id.et_content);
            statusView = itemView.findViewById(R.id.iv_status);
            itemView.setOnClickListener(new EditTitleClickListener(this));
            // Gaining focus selects this row through selectPosition, which resets the fragment's
            // options unless the row was already selected. It then turns on focus, text selection
            // and the cursor for the field.
            contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        selectPosition(TopicTitleAdapter.this,
                                EditViewHolder.this.getAdapterPosition());
                        EditViewHolder.this.contentEdit.setFocusable(true);
                        EditViewHolder.this.contentEdit.setTextIsSelectable(true);
                        EditViewHolder.this.contentEdit.setCursorVisible(true);
                    }
                }
            });
            // Only afterTextChanged does any work; the other two callbacks are empty.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String content = editable.toString();
                    if (item.value instanceof String) {
                        String value = (String) item.value;
                        value = content;
                        // The new text is stored in the Item at the holder's current adapter
                        // position; the local value only carries content into it.
                        items.get(EditViewHolder.this.getAdapterPosition()).value = value;
                    }
                    // With no host there is no layout to reach, so only the Item is updated.
                    if (null == host) {
                        return;
                    }
                    VoteStateListener listener = ((TopicTitleCallback) host).layout.listener;
                    if (listener != null) {
                        TopicVoteFra fra = (TopicVoteFra) listener;
                        // The raw, untrimmed text becomes the fragment's customTitle, which its
                        // Next handler checks for emptiness, length and sensitive words.
                        fra.customTitle = content;
                    }
                }
            };
            contentEdit.addTextChangedListener(textWatcher);
        }

        @Override
        public void bind(TopicTitleAdapter.BaseViewHolder baseViewHolder, int position, Item item) {
            this.item = item;
            // Unlike the normal row, bind never sets the field's text, so the EditText keeps
            // whatever the user has typed.
            emojiView.setImageResource(icons[getAdapterPosition()]);
            // 设置选中状态
            if (position == selectedPosition) {
                statusView.setSelected(true);
            } else {
                statusView.setSelected(false);
            }
        }
    }

    /**
     * Declaration order fixes the ordinals used as view types, so reordering the constants changes
     * which layout a view type maps to.
     */
    public enum Type {
        NORMAL(R.layout.item_topic_title_normal),
        EDIT(R.layout.item_topic_title_edit)
        ;
        private final int layoutId;

        Type(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    /**
     * Pairs a row's kind with its payload; in the data built by TopicTitleLayout every value is a
     * String, and the edit row starts as an empty one.
     */
    public static class Item {
        public Type type;
        public Object value;

        public Item(Type type, Object value) {
            this.type = type;
            this.value = value;
        }
    }
}
