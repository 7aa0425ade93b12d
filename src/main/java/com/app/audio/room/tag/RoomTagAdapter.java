/*
 * Binds a list of TagInfo to rows that show emoji and name, giving the last row a wider end
 * margin. The list is public and replaced by LMTagView. It starts empty, so getItemCount returns 0
 * before any list is set.
 */
package com.app.audio.room.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.TagInfo;
import com.app.livesdk.R;

import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomTagAdapter extends RecyclerView.Adapter {

    public List<TagInfo> tags = new ArrayList<>();

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        // Holders are recycled, so the else branch restores the margin recorded at creation.
        // Without it, a holder that once showed the last row would keep 12dp at a middle position.
        if (position == tags.size() - 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.tagText.getLayoutParams();
            params.setMarginEnd(DensityUtil.dpToPx(12f));
            holder.tagText.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.tagText.getLayoutParams();
            params.setMarginEnd(holder.defaultMarginEnd);
            holder.tagText.setLayoutParams(params);
        }

        TagInfo tag = tags.get(position);
        // For example, emoji X and name Music show as "X Music".
        holder.tagText.setText(tag.getTagEmoji() + " " + tag.getTagName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_tag_person_item, viewGroup, false);
        return new TagViewHolder(inflate);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public int defaultMarginEnd;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            FrameLayout root = (FrameLayout) itemView;
            tagText = itemView.findViewById(R.id.tagText);
            // Recorded once per holder from the inflated layout, before any bind changes it.
            defaultMarginEnd = ((ViewGroup.MarginLayoutParams) tagText.getLayoutParams()).getMarginEnd();
        }
    }
}
