/*
 * Contract for a screen that hosts a room. It exposes its Context, lifecycle and FragmentManager,
 * shows toasts from a resource id or plain text, and reports whether it is showing. It also
 * receives leave requests and room-type changes.
 */
package com.app.audio.room.page;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.request.RoomLeaveType;

public interface IRoomPage extends LifecycleOwner {
    Context getContext();

    void leaveRoom(RoomLeaveType leaveType);

    void showToast(@StringRes int resId);

    void showToast(String msg);

    FragmentManager getPageFragmentManager();

    void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType);

    boolean isShowing();
}
