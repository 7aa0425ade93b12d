/*
 * Handles room role changes for the room fragment: the two setters show a confirm dialog whose
 * dismissal sends a remove-role or set-role HTTP request, and the reply comes back through the
 * Boolean or AdminSetResponseCode callback adapters on the view model's handler. On success the
 * target user's uid and role are stored in the audience manager as a SimpleUserInfo, and incoming
 * RoomUserRoleManagerMsg pushes update the same store or the current user's own role.
 * onViewCreated2 must run first, since it creates the view model the dialog listeners need before
 * they will send anything.
 */
package app.audio.room.userrole.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.max.presenter.user.AdminSetResponseCode;
import com.app.audio.room.max.presenter.user.RoomUserRoleViewModel;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;

import app.net.request.UserAccountManager;
import app.audio.room.role.RemoveRoleRequest;
import app.audio.room.role.SetRoleRequest;
import feed.ResultCallback;
import app.context.AppContext;
import app.common.helper.CommonHelper;

public class RoomUserRolePresenter extends AbstractRoomUserRoleListener {

    /**
     * Null until onViewCreated2; the dialog listeners read it at dismiss time and send no request
     * while it is null.
     */
    public RoomUserRoleViewModel viewModel;

    @Override
    public void setVisitorRole(String tid, int role, Consumer<Boolean> result) {
        // Without the presenter there is no fragment manager to show the dialog on, so the
        // caller's Consumer is never invoked.
        if (presenter == null) {
            return;
        }

        String title = AppContext.application.getString(R.string.voice_set_role_vistor);
        // The role is kept only in the listener for the local cache update; the remove request
        // sent later carries no role.
        SetVisitorDialogListener listener = new SetVisitorDialogListener(this, tid, result, role);
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = null;
        final TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        // Content and button texts are set to null explicitly, so only the title comes from this
        // method.
        CommonHelper.putDialogArgument("param", param, dialog);
        dialog.listener = listener;
        dialog.show2(presenter.getFragmentManager(), "");
    }

    @Override
    public void setAdminRole(String tid, int role, Consumer<AdminSetResponseCode> result) {
        if (presenter == null) {
            return;
        }
        String title = AppContext.application.getString(R.string.voice_set_role_to_admin);
        // Unlike the visitor listener, this one passes role on to the server inside a
        // SetRoleRequest.
        SetAdminDialogListener listener = new SetAdminDialogListener(this, tid, role, result);
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        param.content = null;
        param.firstButtonContent = null;
        param.secondButtonContent = null;
        final TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        CommonHelper.putDialogArgument("param", param, dialog);
        dialog.listener = listener;
        dialog.show2(presenter.getChildFragments(), "");
    }

    /**
     * Writes into the audience manager's user info, and is skipped silently when either the
     * presenter or its audience manager is null.
     */
    public void saveUserInfo(SimpleUserInfo simpleUserInfo) {
        if (presenter == null) {
            return;
        }

        IRoomUserInfoManager roomUserInfoManager = presenter.getAudienceManager();
        if (roomUserInfoManager != null) {
            roomUserInfoManager.setSimpleUserInfo(simpleUserInfo);
        }
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        if (msg == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        String uid = UserAccountManager.instance.getUserId();
        // TextUtils.equals treats two nulls as equal, so a message with no user id matches only
        // when the local user id is also null.
        if (TextUtils.equals(uid, msg.getUserId())) {
            //更新自己身份
            presenter.getAudienceManager().setRoleType(msg.getRole());
        } else {
            // Another user's role goes into the shared user-info store as a record that carries
            // only uid and role.
            SimpleUserInfo.Builder builder = new SimpleUserInfo.Builder();
            builder.uid = msg.getUserId();
            builder.role = msg.getRole();
            saveUserInfo(new SimpleUserInfo(builder));
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        rootView = view;
        // The view model is scoped to the fragment from presenter.getBaseFra(), so other
        // components using the same owner share this instance and its handler.
        viewModel = new ViewModelProvider(presenter.getBaseFra()).get(RoomUserRoleViewModel.class);

        presenter.fragment.addUserListener(this);
    }

    private static class SetVisitorDialogListener extends TwoButtonWithTitleDialog.ButtonListener {
        private final RoomUserRolePresenter presenter;
        private final String userId;
        private final Consumer callback;
        private final int role;

        SetVisitorDialogListener(RoomUserRolePresenter presenter, String userId, Consumer callback, int role) {
            this.presenter = presenter;
            this.userId = userId;
            this.callback = callback;
            this.role = role;
        }

        @Override
        public void onDismiss() {
            // Runs when the dialog closes and builds the chain RemoveRoleRequest, then
            // BooleanResultCallback, then SetVisitorResultCallback, so the outcome reaches the
            // caller on the view model's handler.
            RoomUserRoleViewModel viewModel = presenter.viewModel;
            if (viewModel != null) {
                SetVisitorResultCallback callback = new SetVisitorResultCallback(this);
                BooleanResultCallback setRoleCallback = new BooleanResultCallback(viewModel, callback);
                // The room comes from getRoomIdentifier() at dismiss time, not from when the
                // dialog was opened.
                RemoveRoleRequest request = new RemoveRoleRequest(presenter.getRoomIdentifier(), userId, setRoleCallback);
                HttpManager.getInstance().sendMessage(request);
            }
        }

        private class SetVisitorResultCallback implements Consumer {
            private final SetVisitorDialogListener listener;

            SetVisitorResultCallback(SetVisitorDialogListener listener) {
                this.listener = listener;
            }

            @Override
            public void accept(Object ret) {
                // BooleanResultCallback always passes a boxed status == 1, so the cast and the
                // unboxing below see a non-null value.
                Boolean success = (Boolean) ret;
                if (listener.callback != null) {
                    // The caller hears the outcome before the local cache is updated; the admin
                    // path below does the reverse.
                    listener.callback.accept(success);
                }
                if (success) {
                    //角色设置成功
                    SimpleUserInfo.Builder builder = new SimpleUserInfo.Builder();
                    builder.uid = listener.userId;
                    builder.role = listener.role;
                    listener.presenter.saveUserInfo(new SimpleUserInfo(builder));
                }
            }
        }
    }

    private static class SetAdminDialogListener extends TwoButtonWithTitleDialog.ButtonListener {
        private final RoomUserRolePresenter presenter;
        private final String userId;
        private final int role;
        private final Consumer callback;

        SetAdminDialogListener(RoomUserRolePresenter presenter, String userId, int role, Consumer callback) {
            this.presenter = presenter;
            this.userId = userId;
            this.role = role;
            this.callback = callback;
        }

        @Override
        public void onDismiss() {
            RoomUserRoleViewModel viewModel = presenter.viewModel;
            if (viewModel != null) {
                // AdminSetResponseCallback turns the raw status into SUCCESS or a parsed error
                // code before SetAdminResultCallback runs.
                ResultCallback setRoleCallback = new AdminSetResponseCallback(viewModel, new SetAdminResultCallback(this));
                SetRoleRequest request = new SetRoleRequest(presenter.getRoomIdentifier(), userId, role, setRoleCallback);
                HttpManager.getInstance().sendMessage(request);
            }
        }

        private class SetAdminResultCallback implements Consumer {
            private final SetAdminDialogListener listener;

            SetAdminResultCallback(SetAdminDialogListener listener) {
                this.listener = listener;
            }

            @Override
            public void accept(Object ret) {
                AdminSetResponseCode code = (AdminSetResponseCode) ret;
                // Only SUCCESS updates the cache, while every code, success or error, is passed to
                // the caller unchanged.
                if (code == AdminSetResponseCode.SUCCESS) {
                    //成功
                    SimpleUserInfo.Builder builder = new SimpleUserInfo.Builder();
                    builder.uid = listener.userId;
                    builder.role = listener.role;
                    listener.presenter.saveUserInfo(new SimpleUserInfo(builder));
                }
                if (listener.callback != null) {
                    listener.callback.accept(code);
                }
            }
        }

    }
}
