package com.torrovex.video.chat.presenter;

import android.view.View;

import app.room.view.RoomView;

/**
 * A presenter bound to a view of the room page; initialize tells whether it took the view.
 */
public interface ILiveViewPresenter {

    boolean initialize(View view, RoomView roomView);
}
