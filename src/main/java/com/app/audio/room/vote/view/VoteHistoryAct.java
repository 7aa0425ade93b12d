/*
 * Shows the vote history dialog on top of this activity. It reads the room id from the "room_id"
 * intent extra and the display height, passes both to the dialog fragment with itself as listener,
 * and then shows it. Closing the dialog finishes the activity, while cancelling it hands the
 * activity to VoteHistoryHelper.bindHistoryCallback.
 */
package com.app.audio.room.vote.view;

import android.os.Bundle;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;

import app.vote.listener.VoteHistoryHelper;

public class VoteHistoryAct extends BaseActivity implements VoteHistoryListFragment.VoteHistoryListener {

    public VoteHistoryListFragment listFragment;

    public int screenHeight;
    public String roomId;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_vote_history);

        roomId = getIntent().getStringExtra("room_id");

        screenHeight = getResources().getDisplayMetrics().heightPixels;

        listFragment = new VoteHistoryListFragment();
        listFragment.roomId = roomId;
        listFragment.listener = this;
        // This replaces the fragment's DEFAULT_HEIGHT, so the dialog window is as tall as the
        // display.
        listFragment.windowHeight = screenHeight;
        listFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDismissed() {
        VoteHistoryHelper.bindHistoryCallback(this);
    }

    @Override
    public void onClose() {
        finish();
    }
}
