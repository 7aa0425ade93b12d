/*
 * A FrameLayout that inflates a tag layout into itself and feeds a list of TagInfo items to its
 * RecyclerView through a RoomTagAdapter. setInterestList swaps the adapter's list and redraws all
 * rows.
 */
package com.app.audio.room.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.TagInfo;
import com.app.livesdk.R;

import java.util.List;

public class LMTagView extends FrameLayout {

    public RoomTagAdapter adapter;

    public LMTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LMTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated views become children of this view, so
        // findViewById below can reach the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.tag_romm_interest, this, true);

        RecyclerView tagRv = findViewById(R.id.recycler_view_room_tag);
        adapter = new RoomTagAdapter();
        tagRv.setAdapter(adapter);
    }

    public void setInterestList(List<TagInfo> tags){
        // The adapter keeps this list, not a copy. Rows rebind once the adapter is notified.
        adapter.tags=tags;
        adapter.notifyDataSetChanged();
    }

}
