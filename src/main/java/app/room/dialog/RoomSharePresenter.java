/*
 * Shows and hides the room-settings dialog and relays lifecycle events. showEditDialog picks a
 * host or admin edit fragment from the user's role, wires in the room context and user-info
 * manager, and keeps the shown fragment in editFragment. Hiding dismisses that stored fragment and
 * clears it. Activity results go to the stored fragment, and release and configuration changes are
 * passed to RoomLifecycleHelper with this presenter.
 */
package app.room.dialog;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.audio.room.home.BaseRoomEditFragment;
import com.app.audio.room.home.RoomEditForAdminFragment;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomUserRole;

import app.room.chat.listener.ChatFraAccessor;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;

public class RoomSharePresenter implements RoomLifecycleListener {

    public BaseRoomEditFragment editFragment;

    //设置房间界面
    public void showEditDialog(boolean show, FragmentManager manager, IRoomUserInfoManager userInfoManager, ChatFraAccessor roomContext) {

        // Both showing and hiding are skipped when either argument is null, so a null manager also
        // leaves an open dialog in place.
        if (manager == null || userInfoManager == null) {
            return;
        }
        if (show) {
            RoomUserRole userRole = userInfoManager.getUserRole();
            int defaultPanel = BaseRoomEditFragment.defaultValue;
            // The field is cleared first so a role other than Owner or Admin ends with no fragment
            // and nothing is shown.
            editFragment = null;
            if (userRole == RoomUserRole.Owner) {
                editFragment = new RoomEditForHostFragment();
                editFragment.roomContext = roomContext;
            } else if (userRole == RoomUserRole.Admin) {
                editFragment = new RoomEditForAdminFragment();
                editFragment.roomContext = roomContext;
            }
            // A fragment is only shown when the role matched; userInfoManager is set before show
            // so the fragment has it from the start.
            if (editFragment != null) {
                editFragment.userInfoManager = userInfoManager;
                editFragment.show(manager, "RoomShareDialog");
            }
        } else if (editFragment != null && editFragment.getFragmentManager() != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the host's state has been saved.
            editFragment.dismissAllowingStateLoss();
            editFragment = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded only while an edit fragment is stored, which lets that fragment
        // receive results of activities it started.
        if (editFragment != null) {
            editFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRelease() {
        // Release hands this presenter to RoomLifecycleHelper.dispatchCreate; editFragment is not
        // touched here.
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }


}
