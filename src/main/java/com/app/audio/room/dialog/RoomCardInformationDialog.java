/*
 * Manages a swipeable popup card for an audio room, showing its title, description, cover and
 * short ID, plus the host's face and nickname. The constructor sizes and creates the popup and
 * hands this object to RoomCardViewBinder and RoomCardShowListener. bind fills the views from a
 * RoomUserInfo, updateFollowState switches between edit mode and follow/report mode, and onClick
 * routes taps by view ID. The view fields are not assigned in this class and must be set before
 * bind or updateFollowState runs. actionHandler must be a RoomCardInfoHolder, because onClick
 * casts it to reach the presenter and the followed state.
 */
package com.app.audio.room.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.report.ReportType;
import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;
import com.app.otherpage.PersonPageActivity;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;
import com.app.search.db.RecordManager;
import com.app.user.account.BasicUserInfo;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;

import app.room.usercard.RoomCardShowListener;
import app.room.usercard.RoomCardViewBinder;
import app.audio.room.host.listener.RoomCardInfoHolder;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.core.base.util.DensityUtil;
import app.feedback.ping.DeviceUtils;
import app.dialog.core.PopupDialog;
import app.core.holder.AppContextHolder;
import app.chance.WalletHelper;
import app.common.helper.AppUtils;

import java.util.Objects;

public class RoomCardInformationDialog implements View.OnClickListener {

    /**右上为编辑点击*/
    public boolean editMode;
    public PopupDialog popup;
    public TextView nameView;
    public TextView idView;
    public TextView descView;
    public ServerFrescoImage avatar;
    public TextView reportView;
    public LMCommonImageView cardImage;
    public TextView signView;
    public LinearLayout actionLayout;
    public LMCommonImageView actionIcon;
    public TextView followText;
    public LMCommonImageView followIcon;
    public Context context;
    public RoomUserInfo userInfo;
    public View divider;
    public FrameLayout bottomLayout;
    /**
     * Cast to RoomCardInfoHolder in onClick; while it is null, the follow and top-right actions do
     * nothing.
     */
    public RoomCardCallback actionHandler;

    /**
     * Shows or hides five views together: the follow layout, the report text, the host image, the
     * bottom layout and the divider.
     */
    public final void setActionsVisibility(int visibility){
        actionLayout.setVisibility(visibility);
        reportView.setVisibility(visibility);
        cardImage.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    public RoomCardInformationDialog(@NonNull Context context, RoomUserInfo userInfo,boolean editMode) {
        this.context = context;
        this.userInfo = userInfo;
        this.editMode=editMode;

        // Orientation is read from the application's configuration. Portrait gives a full-width,
        // content-height card; landscape gives a 375 dp wide, full-height panel.
        boolean portrait = AppContext.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height;
        if (portrait) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            width = DensityUtil.dp2px(375.0F);
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        PopupDialog.Builder builder =  new PopupDialog.Builder<>(context);
        builder.setContentLayoutSize(R.layout.layout_roomcard_information, width, height);

        PopupDialog.SwipeableBuilder params = new PopupDialog.SwipeableBuilder(builder, 2);
        params.viewCreatedListener = new RoomCardViewBinder(this);
        params.showListener = new RoomCardShowListener(this);
        // The tag comes from LiveDialogId so the popup can be identified by its dialog ID; a dim
        // amount of 0 leaves the room behind it undimmed.
        params.tag = LiveDialogId.ROOM_CARD_INFORMATION.getId();
        params.dimAmount = 0.0F;

        this.popup = params.create();
    }

    /**
     * A null argument is ignored, so the previously bound info and the current view contents stay
     * as they are.
     */
    public void bind(RoomUserInfo userInfo) {
        if(null ==userInfo){
            return;
        }
        this.userInfo=userInfo;

        nameView.setText(userInfo.roomInfo.title);
        // An empty or missing description falls back to the voice_room_des_hint string.
        if (!TextUtils.isEmpty(this.userInfo.roomInfo.getDescription())) {
            descView.setText(this.userInfo.roomInfo.getDescription());
        } else {
            descView.setText(R.string.voice_room_des_hint);
        }

        avatar.setImageUrl(this.userInfo.roomInfo.coverUrl, R.drawable.icon_room_default, null);
        idView.setText(AppContext.getContext().getResources().getString(R.string.person_page_short_id, this.userInfo.roomInfo.roomShortId));

        cardImage.displayImage(this.userInfo.accountInfo.face,  R.drawable.default_icon, null);
        signView.setText(this.userInfo.accountInfo.nickname);
    }

    /**
     * Does nothing until some userInfo is bound. Edit mode shows the edit icon and hides all
     * action views; otherwise it shows the report icon, marks the follow layout as selected when
     * followed, hides the plus icon and switches the text to "followed".
     */
    public void updateFollowState(boolean isFollow){
        if(null==userInfo){
            return;
        }

        actionIcon.setVisibility(View.VISIBLE);
        if(editMode){
            actionIcon.displayResource(R.drawable.icon_room_edit);
            actionLayout.setVisibility(View.GONE);
            setActionsVisibility(View.GONE);
        }else{
            actionIcon.displayResource(R.drawable.ic_report_gray);

            actionLayout.setSelected(isFollow);
            followIcon.setVisibility(isFollow?View.GONE:View.VISIBLE);
            followText.setText(isFollow ? R.string.voice_followed : R.string.room_card_follow);
            setActionsVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped before any branch runs.
        if (DeviceUtils.isRapidClick()) return;

        //关注房主
        if(v.getId() == R.id.ll_room_card_follow){
            // The follow click is tracked only while userInfo says the room is not yet followed.
            // Whether to follow or unfollow is then decided from holder.info, which may differ
            // from userInfo.
            if(null!=userInfo&&!userInfo.isFollowed()){
                AppUtils.trackRoomOperate(userInfo, RoomOperateType.Room_Card_Follow_Click);
            }

            if(null!= actionHandler){
                RoomCardInfoHolder holder = (RoomCardInfoHolder) actionHandler;
                if (holder.info.isFollowed()) {
                    // An already followed room gets the unfollow confirmation instead of an
                    // immediate unfollow.
                    holder.presenter.showUnfollowDialog();
                } else {
                    holder.presenter.followRoom();
                }
            }
        }

        //点击复制房间号
        else if(v.getId() == R.id.tv_room_id){
            if(null!=userInfo){
                // Copies the short room ID to the clipboard and confirms with a short toast.
                RecordManager.copyToClipboard(userInfo.roomInfo.roomShortId, context);
                ToastUtils.showResToast(context, R.string.exclusive_list_invite_copy, Toast.LENGTH_SHORT);
            }
        }

        //右上角
        else if(v.getId() == R.id.iv_room_card_right){

            // The top-right icon does nothing without a handler. In edit mode it closes this popup
            // and then opens the room edit dialog through the presenter's fragment menu.
            if(null== actionHandler){
                return;
            }

            //编辑房间
            if(editMode){
                if(null!=popup){
                    popup.dismiss();
                }

                RoomCardInfoHolder holder = (RoomCardInfoHolder) actionHandler;
                holder.presenter.presenter.fragment.getRoomMenu().showEditDialog(true, holder.presenter.presenter.fragment.getParentFragmentManager(), holder.presenter.presenter.getUserInfoManager(), holder.presenter.presenter);
            }
            //举报
            else{
                RoomUserInfo info = userInfo;
                RoomCardInfoHolder holder = (RoomCardInfoHolder) actionHandler;
                RoomCardInformationDialog cardDialog = holder.presenter.cardDialog;
                // The report path runs only while the presenter's card dialog is showing; that
                // popup is closed, the report is tracked with ROOM_INFO, and then the report page
                // opens.
                if (null != cardDialog && null != cardDialog.popup && cardDialog.popup.isShow()) {
                    PopupDialog shownPopup = holder.presenter.cardDialog.popup;
                    if (null != shownPopup) {
                        shownPopup.dismiss();
                    }

                    //打点
                    AppUtils.trackReport(holder.info.roomInfo.roomId,"", ReportType.ROOM_INFO.getValue(),1);

                    ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
                    builder.targetType = ReportInfoBean.ReportTarget.ROOM.getValue();
                    // The short ID comes from holder.info, while the nickname and target ID come
                    // from this dialog's userInfo.
                    builder.shortId = holder.info.roomInfo.roomShortId;
                    RoomInfo roomInfo = info.roomInfo;
                    builder.nickname = roomInfo.title;
                    builder.targetId = roomInfo.roomId;
                    builder.reportType = ReportInfoBean.ReportType.ROOM.getValue();
                    ReportInfoBean bean = new ReportInfoBean(builder);
                    WalletHelper appContext = AppContextHolder.getInstance().appContext;
                    // The report page is started from the presenter's context, not from this
                    // dialog's context.
                    Context reportContext = holder.presenter.presenter.getContext();
                    Objects.requireNonNull(appContext);
                    ReportAct.start(reportContext, bean);
                }
            }
        }
        //个人主页
        else if(v.getId() == R.id.iv_room_card_host_avart
                || v.getId() == R.id.fl_room_card_host_name){
            // The host's avatar or name opens the host's personal page by uid; nothing happens if
            // no host account info is bound.
            BasicUserInfo hostInfo = null != userInfo ? userInfo.accountInfo : null;
            if(null!=hostInfo){
                WalletHelper appContext = AppContextHolder.getInstance().appContext;
                com.app.letter.view.chat.ReportInfoBean.ReportType.OTHER_ROOM.getValue();
                Objects.requireNonNull(appContext);
                PersonPageActivity.start(1, context, hostInfo.uid);
            }
        }
    }

    /**
     * An empty type; onClick only uses it after casting it to RoomCardInfoHolder.
     */
    public interface RoomCardCallback {
    }
}
