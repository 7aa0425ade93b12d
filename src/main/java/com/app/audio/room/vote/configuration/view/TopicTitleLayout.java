/*
 * Hosts the topic title list. Inflating its layout wires a RecyclerView to a TopicTitleAdapter
 * whose host callback points back to this view. A caller supplies the selection listener and the
 * preset titles; setTopicTitleData turns each title into a normal row and appends one editable
 * row.
 */
package com.app.audio.room.vote.configuration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import app.vote.callback.VoteStateListener;
import app.vote.configure.callback.TopicTitleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：话题投票标题布局
 */
public class TopicTitleLayout extends FrameLayout {

    public Context context;
    public RecyclerView recyclerView;
    public TopicTitleAdapter adapter;
    public VoteStateListener listener;

    public TopicTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TopicTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_topic_title, this);
        // findViewById
        recyclerView = findViewById(R.id.recycler_view);
        // setAdapter
        adapter = new TopicTitleAdapter();
        // The host callback is built from this layout, so the adapter can later read the listener
        // stored here.
        recyclerView.setAdapter(adapter);
        // 设置宿主回调
        adapter.host = new TopicTitleCallback(this);
    }

    /**
     * public api
     */

    public void setOnTopicTitleItemSelectListener(VoteStateListener listener) {
        this.listener = listener;
    }

    public void setTopicTitleData(List<String> data) {
        // Null data leaves the current rows untouched.
        if (null != data) {
            int size = data.size();
            List<TopicTitleAdapter.Item> items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String t = data.get(i);
                items.add(new TopicTitleAdapter.Item(TopicTitleAdapter.Type.NORMAL, t));
            }
            // The editable row is always appended last, so with 3 titles it sits at index 3, the
            // same index TopicVoteFra compares with titles.size().
            items.add(new TopicTitleAdapter.Item(TopicTitleAdapter.Type.EDIT, ""));
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }
}
