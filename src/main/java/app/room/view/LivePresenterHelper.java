/*
 * Static helpers that take an ILiveViewPresenter; initPresenter passes the view and room to the
 * presenter's initialize and returns its result.
 */
package app.room.view;

import android.view.View;

import com.torrovex.video.chat.presenter.ILiveViewPresenter;

public final class LivePresenterHelper {

    /**
     * baseRoom must really be a RoomView, because it is cast before the call and any other type
     * throws ClassCastException.
     */
    public static boolean initPresenter(ILiveViewPresenter mPresenter, View view, BaseRoomView baseRoom) {
        return mPresenter.initialize(view, (RoomView) baseRoom);
    }
    public static void onAttach(ILiveViewPresenter mPresenter, BaseRoomView baseRoom) {}
    public static void onViewCreated(ILiveViewPresenter mPresenter, View view) {}
    public static void onCreate(ILiveViewPresenter mPresenter) {}
    public static void onResume(ILiveViewPresenter mPresenter) {}
    public static void onPause(ILiveViewPresenter mPresenter) {}
    public static void onDestroy(ILiveViewPresenter mPresenter) {}
}
