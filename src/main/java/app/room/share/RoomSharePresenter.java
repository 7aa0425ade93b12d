/*
 * Room share button. The first click builds a ShareDialog carrying the room's share link and keeps
 * it. Later clicks show that same instance again. Social shares go to ShareTaskListener. Fan-list
 * events go to ShareFansCallback, which sends invites through ShareFansViewModel and requests
 * share experience through UserUpgradeViewModel. The invite result returns to the LiveData
 * observer set up in onViewCreated2, which closes the dialog and shows a toast.
 */
package app.room.share;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.share.SharePageData;
import com.app.audio.share.SharePageType;
import com.app.audio.share.ShareSource;
import com.app.audio.share.ShareType;
import com.app.audio.share.fans.ShareFansViewModel;
import com.app.audio.share.page.ShareAction;
import com.app.audio.share.page.ShareDialog;
import com.app.audio.share.page.ShareScene;
import com.app.livesdk.R;
import com.app.user.grade.viewmodel.UserUpgradeViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.context.AppContext;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.webview.bridge.UrlParamUtil;

public class RoomSharePresenter extends ShareFragmentBase {

    /**
     * Built lazily on the first click and reused afterwards, so its data reflects the room info at
     * the time of that first click.
     */
    public ShareDialog shareDialog;

    public ShareFansViewModel shareFansViewModel;

    public UserUpgradeViewModel userUpgradeViewModel;

    /**
     * Current and target progress. The default (0, 1) has first below second, so the first fan
     * reset is allowed to request experience.
     */
    public Pair<Integer, Integer> upgradeProgress = new Pair<>(0, 1);

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Share;
    }

    /**
     * Always true for this button.
     */
    @Override
    public boolean isSpecialButton() {
        return true;
    }

    @Override
    public void onButtonClick() {
        if (host == null) return;
        RoomUserInfo roomUserInfo = host.getOwnerInfo();
        FragmentManager fm = host.getChildFragments();
        // Without a fragment manager or owner info no dialog is built or shown, but the click is
        // still tracked below.
        if (fm != null && roomUserInfo != null) {
            // roomInfo is used without a null check, so owner info must carry room info here.
            RoomInfo roomInfo = roomUserInfo.roomInfo;
            String roomid = roomInfo.roomId;
            if (shareDialog == null) {
                String content = AppContext.application.getString(R.string.room_share_content, roomInfo.title);
                Map<String, String> extend = new HashMap<>();
                extend.put("roomid", roomUserInfo.roomInfo.roomId);
                extend.put("userid", UserAccountManager.instance.getUserId());
                String shareLink = roomUserInfo.roomInfo.shareUrl;
                // Adds roomid and userid to the room's share URL, one parameter at a time; their
                // order follows HashMap iteration.
                for (Map.Entry<String, String> entry : extend.entrySet()) {
                    shareLink = UrlParamUtil.appendParam(shareLink, entry.getKey(), entry.getValue());
                }
                SharePageData.Builder builder = SharePageData.newBuilder();
                builder.shareType = ShareType.Link;
                builder.sharePageType = SharePageType.Fans;
                builder.shareContent = "";
                builder.shareTitle = "";
                // Title and content are left empty; the visible text is the formatted room message
                // set as shareLinkContent.
                builder.isSupperShortLink = true;
                builder.shareSource = ShareSource.SOURCE_COMMON;
                builder.shareUrl = shareLink;
                builder.shareLinkContent = content;
                builder.isNeedInstalled = false;
                builder.shareScene = ShareScene.Room;
                builder.extra = roomUserInfo;
                SharePageData shareData = new SharePageData(builder);

                ShareDialog dialog = new ShareDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", shareData);
                dialog.setData(bundle);
                dialog.resultListener = new ShareTaskListener(this);
                dialog.completeListener = null;
                // The fans callback receives the room id, which it later stores as the invite
                // source value.
                dialog.closeListener = new ShareFansCallback(this, roomid);
                shareDialog = dialog;
            }
            if (shareDialog != null) {
                // Uses show2 with a fixed tag, so repeated clicks reuse the cached dialog rather
                // than creating a new one.
                shareDialog.show2(fm, "RoomShareDialog");
            }
        }
        AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Share_Click);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards results to the dialog's inner fragment only when the dialog and that fragment
        // both exist; otherwise the result is dropped.
        if (shareDialog != null && shareDialog.fragment != null) {
            shareDialog.fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated2(@NonNull View rootView) {
        // Registers for room state events before the view models are set up.
        host.fragment.addRoomStateListener(this);

        // Both view models are scoped to host.getBaseFra(), so any code using the same owner gets
        // the same instances.
        shareFansViewModel = new ViewModelProvider(host.getBaseFra()).get(ShareFansViewModel.class);
        userUpgradeViewModel = new ViewModelProvider(host.getBaseFra()).get(UserUpgradeViewModel.class);

        shareFansViewModel.inviteResult.observe(host.getBaseFra(), result -> {
            Pair rp = (Pair) result;
            // The result is a Pair whose first value is the success flag and whose second value is
            // the list of selected users.
            if ((Boolean) rp.first) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                showToast(R.string.room_share_success);
                Object selected = rp.second;
                // A null selection counts as 0 users in the share tracking.
                int userNum = selected != null ? ((List) selected).size() : 0;
                AppUtils.trackShare(ShareScene.Room, ShareAction.ChatSend, "letter", userNum);
            } else {
                // Any failure shows the network error toast and leaves the dialog open.
                showToast(R.string.net_err);
            }
        });
    }
}
