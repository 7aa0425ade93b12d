/*
 * Abstract presenter that declares the room creation and cover upload calls, whose results come
 * back through BiConsumer callbacks.
 */
package app.room.home;

import android.graphics.Bitmap;

import presenter.BasePresenter;
import presenter.PresenterView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.request.RoomResponseCode;
import com.google.android.gms.common.util.BiConsumer;

public abstract class RoomApiClient extends BasePresenter<PresenterView> {

    /**
     * The callback receives a response code and the created room's user info.
     */
    public abstract void createRoom(int roomType, String title, String content, String cover, String extra, BiConsumer<RoomResponseCode, RoomUserInfo> callback);

    /**
     * The callback receives a success flag and a string result.
     */
    public abstract void uploadCover(Bitmap bitmap, BiConsumer<Boolean, String> callback);
}
