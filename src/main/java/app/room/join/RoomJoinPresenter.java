/*
 * Runs the password step of a room join and passes leave, pause and resume events on to registered
 * listeners. attachRoom must run first: it sets room, registers this presenter with the room's
 * listener list and takes the media manager as roomPage. onJoinRequest either leaves at once when
 * no password attempts remain or shows a password dialog whose outcome goes to the caller's
 * callback. onResume mutes the user and onPause unmutes them, with each call also passing the
 * event on or clearing the listeners.
 */
package app.room.join;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import app.audio.callback.BeamSeatList;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.audio.room.beam.BeamViewHost;
import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.toast.ToastUtils;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.home.RoomPasswordDialog;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
import com.app.livesdk.R;

public class RoomJoinPresenter extends RoomPresenter implements RoomLeaveListener {

	/**
	 * Targets that onRoomLeave and onResume pass events to. Each entry is cast to
	 * RoomLeaveListener, so an entry of any other type throws ClassCastException there. onPause
	 * and a correct password both empty it.
	 */
	public BeamSeatList listeners = new BeamSeatList();
	public BeamViewHost roomPage;
	public RoomPasswordDialog passwordDialog;

	@Override
	public void onRoomLeave(RoomLeaveType roomLeaveType) {
		// The room page is told first, then every listener in list order.
		IRoomPage iRoomPage = room.getRoomPage();
		if (iRoomPage != null)
			iRoomPage.leaveRoom(roomLeaveType);
		int size = listeners.items.size();
		for (int i = 0; i < size; i++)
			((RoomLeaveListener) listeners.items.get(i)).onRoomLeave(roomLeaveType);
	}

	@Override
	public void onPause() {
		listeners.clear();
		if (roomPage != null) {
			roomPage.setSelfMute(false);
		}
	}

	@Override
	public void onJoinRequest(RoomUserInfo mInfo, RoomJoinRequest.JoinResult result, Consumer<RoomJoinRequest.ResponseCode> callback) {
		// Each early return ends without invoking callback: no attached room, no fragment manager,
		// the joiner being the current user, or pwdRequired other than 1.
		if (room == null)
			return;
		FragmentManager fragmentManager = room.getFragmentManager();
		if (fragmentManager == null)
			return;
		if (TextUtils.equals(mInfo.accountInfo.uid, UserAccountManager.instance.getUserId()))
			return;
		boolean needPassword = result.pwdRequired == 1;
		if (!needPassword)
			return;
		// A howMany of 0 or less means no attempts remain. The user sees a toast and leaves with
		// PasswordCountLimit, and callback is never invoked.
		boolean hasPasswordCount = result.howMany > 0;
		if (!hasPasswordCount) {
			ToastUtils.showResToast(AppContext.getContext(), R.string.voice_pwd_change_use_up, Toast.LENGTH_SHORT);
			onRoomLeave(RoomLeaveType.PasswordCountLimit);
		} else {
			passwordDialog = RoomPasswordDialog.newInstance(new RoomPasswordDialog.PasswordDialogListener() {
				@Override
				public void onConfirm() {

				}

				@Override
				public void onCancel() {
					onRoomLeave(RoomLeaveType.PasswordCancel);
					if (passwordDialog != null)
						passwordDialog.dismiss();
				}

				// Reports Normal, then clears listeners and unmutes exactly as onPause does, and
				// closes the dialog.
				@Override
				public void onSuccess(RoomUserInfo roomUserInfo, RoomPasswordDialog.Type type) {
					if (callback != null)
						callback.accept(RoomJoinRequest.ResponseCode.Normal);
					listeners.clear();
					if (roomPage != null) {
						roomPage.setSelfMute(false);
					}
					if (passwordDialog != null)
						passwordDialog.dismiss();
				}

				// An error code goes to the caller, but the dialog stays open for another try.
				@Override
				public void onError(RoomJoinRequest.ResponseCode code) {
					if (callback != null)
						callback.accept(code);
				}
			}, mInfo, RoomPasswordDialog.Type.RoomPasswordVerification);
			passwordDialog.show2(fragmentManager, "");
			// Right after the dialog appears, resume is passed to the listeners and the user is
			// muted.
			onResume();
		}
	}

	@Override
	public void attachRoom(RoomHost room) {
		this.room = room;
		// The cast requires the RoomHost to be a BaseRoomCoreDataManager. Any other type throws
		// here, after room has already been set.
		BaseRoomCoreDataManager manager = (BaseRoomCoreDataManager) room;
        manager.roomListeners.addListener(this);
        roomPage = manager.mediaManager;
    }

	@Override
	public void onResume() {
		int size = listeners.items.size();
		for (int i = 0; i < size; i++)
			((RoomLeaveListener) listeners.items.get(i)).onResume();
		if (roomPage != null) {
			roomPage.setSelfMute(true);
		}
	}
}
