/*
 * Drives the task-centre bottom button. The enabled state comes from a per-user receive status
 * kept in TaskSystem. A task notification of type 2 resets that status and refreshes the button. A
 * click opens the sign-in web page in a bottom sheet-style web dialog. The presenter registers
 * itself as a user listener on the host fragment once the view exists, and the dialog is given an
 * observer that holds this presenter.
 */
package app.room.messages;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.apollo.ext.TaskSystem;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.task.TaskButtonDestroyObserver;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.bean.H5ParamDialog;
import com.live.immsgmodel.TaskNotifyContentMsg;

import java.util.HashMap;
import java.util.Map;

import app.net.request.UserAccountManager;
import app.common.helper.AppUtils;
import app.core.base.util.DensityUtil;
import app.webview.bridge.UrlParamUtil;
import app.webview.links.WebPageLinks;

public class TaskButtonPresenter extends RoomMessageHandlerBase {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Task;
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        // Only message type 2 changes anything; every other type is ignored.
        if (msg.getMsgType() == 2) {
            // Stores 0 for the current user, which is the value isActive treats as active.
            TaskSystem.updateTaskReceiveStatus(UserAccountManager.instance.getUserId(), 0);
            // The enabled flag is read back through isActive rather than hard-coded, so it follows
            // whatever TaskSystem now returns.
            listener.setButtonEnabled(ButtonType.Task, isActive());
        }
    }

    @Override
    public boolean isActive() {
        int result = TaskSystem.getTaskReceiveStatus(UserAccountManager.instance.getUserId());
        // Only a stored status of exactly 0 counts as active; any other value disables the button.
        return result == 0;
    }

    @Override
    public void onButtonClick() {
        // Returns early when there is no host or the host is no longer alive, because the steps
        // below need its owner info, room key and child fragment manager.
        if (host == null || !host.isHostAlive()) {
            return;
        }
        AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Task_Center_Click);
        // Records the click time for the current user before the dialog opens.
        AppUtils.saveFirstChargePageShowTime(UserAccountManager.instance.getUserId(), System.currentTimeMillis());
        // Eight corner-radius values. The first four are 12dp converted to pixels, so the rounding
        // scales with screen density; the last four are zero.
        float[] radius  = new float[] {
                DensityUtil.dp2px(12f),
                DensityUtil.dp2px(12f),
                DensityUtil.dp2px(12f),
                DensityUtil.dp2px(12f),
                0f,
                0f,
                0f,
                0f,
        };
        String url1 = WebPageLinks.signInUrl;
        Map<String, String> obj = new HashMap<>();
        obj.put("roomId", host.getRoomKey());
        obj.put("source", 2 + "");
        // HashMap iteration order is not fixed, so the order of roomId and source in the URL may
        // vary. The page must not depend on parameter order.
        for (Map.Entry<String, String> entry : obj.entrySet()) {
            url1 = UrlParamUtil.appendParam(url1, entry.getKey(), entry.getValue());
        }

        int width = CommonWebViewDialog.zeroValue;
        // Two thirds of the screen height, multiplied before the integer divide. For example, 2400
        // px gives 4800 / 3 = 1600 px.
        int height = DensityUtil.getScreenHeight() * 2 / 3;
        CommonWebViewDialog commonWebViewDialog = new CommonWebViewDialog();
        H5ParamDialog h5ParamDialog = new H5ParamDialog();
        h5ParamDialog.setUrl(url1);
        h5ParamDialog.setJsType(null);
        h5ParamDialog.setTitleBackgroundColor(null);
        h5ParamDialog.setTitleMessage(null);
        h5ParamDialog.setShowTitleBar(false);
        h5ParamDialog.setRadiusArray(radius);
        h5ParamDialog.setGravity(0);
        h5ParamDialog.setDialogWidth(0);
        h5ParamDialog.setDialogHeight(height);
        h5ParamDialog.setWindowTransparent(true);
        Bundle bundle = new Bundle();
        // The dialog reads its settings from the argument bundle under the key "param", so the key
        // must match what the dialog expects.
        bundle.putSerializable("param", h5ParamDialog);
        commonWebViewDialog.setArguments(bundle);
        commonWebViewDialog.listener = null;
        // The observer is added before show so it follows the dialog's whole lifecycle and holds
        // this presenter.
        commonWebViewDialog.getLifecycle().addObserver(new TaskButtonDestroyObserver(this));
        commonWebViewDialog.show(host.getChildFragments(), "TaskCenterPresenter");
    }

    @Override
    public void onViewCreated2(@NonNull View rootView) {
        // Needs host.fragment to exist already; this is called after the view is created.
        host.fragment.addUserListener(this);
    }
}
