/*
 * A leaderboard view whose content is the lm_layout_leader_board_ver layout; the base class
 * inflates it and then finds its avatar and title flippers.
 */
package com.app.audio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.homepage.R;

public class LMLeaderBoardVerView extends LMLeadBoardBaseView{

    public LMLeaderBoardVerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LMLeaderBoardVerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateContent() {
        // Passing this as root attaches the inflated views directly under this frame, where init's
        // findViewById calls can reach them.
        LayoutInflater.from(context).inflate(R.layout.lm_layout_leader_board_ver, this);
    }
}
