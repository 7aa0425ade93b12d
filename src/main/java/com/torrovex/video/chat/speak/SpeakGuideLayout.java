/*
 * A closable horizontal strip of suggested phrases. initView, called by both constructors,
 * inflates the layout, sets up a horizontal list with itemSpacing on both sides of each item, and
 * attaches a SpeakGuideAdapter. setData gives the adapter new texts, shows the strip and reports
 * true to the listener; the close icon hides the strip and reports false. setOnSpeakGuideListener
 * also hands the listener to the adapter so item taps reach it.
 */
package com.torrovex.video.chat.speak;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;
import common.live.video.chat.speak.SpeakGuideConfig;
import common.live.video.chat.speak.SpeakGuideListener;

import java.util.ArrayList;

public class SpeakGuideLayout extends LinearLayout implements View.OnClickListener {

    /**
     * 3 dp converted to pixels once, when the class loads; it is added to both sides, so
     * neighbouring items sit 6 dp apart.
     */
    public static final int itemSpacing = DensityUtil.dpToPx(3f);

    public Context context;
    public ImageView closeIcon;

    public SpeakGuideListener listener;

    public SpeakGuideAdapter adapter;

    public RecyclerView recyclerView;


    public SpeakGuideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpeakGuideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_speak_guide, this);
        closeIcon = findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(this);

        recyclerView = findViewById(R.id.speak_rv);
        LinearLayoutManager layout = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }
        });
        adapter = new SpeakGuideAdapter(this.context);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        // Only closeIcon is registered with this handler; GONE also frees the strip's layout
        // space.
        if (v == closeIcon) {
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onFlagChanged(false);
            }

            int flag = SpeakGuideConfig.flag;
        }
    }

    /**
     * A null list is ignored and keeps the old items and visibility; an empty list still makes the
     * strip visible.
     */
    public void setData(ArrayList<String> texts) {
        if (texts == null) {
            return;
        }
        if (adapter != null) {
            // The adapter keeps this same list object, so later changes by the caller appear only
            // after another notify.
            adapter.texts = texts;
            adapter.notifyDataSetChanged();
        }
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onFlagChanged(true);
        }

    }



    /**
     * The adapter exists from construction on, so it always receives the same listener; passing
     * null clears it in both places.
     */
    public void setOnSpeakGuideListener(SpeakGuideListener speakGuideListener) {
        this.listener = speakGuideListener;
        if (adapter != null) {
            adapter.listener = listener;
        }

    }



}
