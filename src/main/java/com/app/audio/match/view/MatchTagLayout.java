/*
 * Inflates a layout holding a RecyclerView and arranges tag items in it with a Flexbox manager
 * that fills rows left to right, wraps when a row is full and centres each row. setData swaps the
 * adapter's list for the given one and refreshes every item. Each item shows the tag's emoji, a
 * space and its name in a TextView inflated from the item layout.
 */
package com.app.audio.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.TagInfo;
import com.app.livesdk.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配第一页自定义流式标签布局
 */
public class MatchTagLayout extends ConstraintLayout {
    public MatchTagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MatchTagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views here; it must contain a
        // RecyclerView with id recycler, or findViewById returns null and setLayoutManager throws.
        from.inflate(R.layout.layout_match_tag, this);
        recyclerView = findViewById(R.id.recycler);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TagAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView recyclerView;
    public TagAdapter adapter;

    /**
     * The list is stored, not copied, so later changes to it appear after the next refresh; null
     * is allowed and gives zero items.
     */
    public void setData(List<TagInfo> data) {
        adapter.tags = data;
        adapter.notifyDataSetChanged();
    }

    public class TagAdapter extends RecyclerView.Adapter {

        public List<TagInfo> tags = new ArrayList<>();

        public Context context;

        public TagAdapter(Context context) {
            this.context = context;
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public TagViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_tag);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder comes from createViewHolder.
            TagViewHolder viewHolder = (TagViewHolder) holder;
            if (viewHolder != null && viewHolder.itemView != null) {
                TagInfo tag = tags.get(position);
                // For a tag with emoji E and name N the text reads "E N"; a null emoji or name
                // appears as the text null.
                viewHolder.textView.setText(tag.getTagEmoji() + " " + tag.getTagName());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type, so viewType is ignored.
            return this.createViewHolder(parent);
        }

        @NonNull
        public TagViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Inflating against parent without attaching gives the item RecyclerView layout
            // params; RecyclerView attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_match_tag_item, parent, false);
            return new TagViewHolder(view);
        }
    }
}
