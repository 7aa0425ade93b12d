/*
 * Binds the room host header (title, short id, cover and follow icon) from the owner's
 * RoomUserInfo and handles taps on it. onViewCreated2 has to run first: it looks up the views,
 * registers this object with the fragment for room events and mic callbacks, and does the first
 * fill. onUserInfoChanged refreshes the same views later. Tapping the follow icon either sends a
 * follow request or opens an unfollow confirmation, depending on the owner's current follow flag,
 * and both requests go out through HttpManager. A successful follow comes back through
 * updateFollowState, which also keeps the cached room card dialog in step.
 */
package com.app.audio.room.max.presenter.host;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.common.follow.room.FollowRoomPresenter;
import com.app.audio.room.dialog.RoomCardInformationDialog;
import com.app.audio.room.point.RoomOperateType;
import com.app.common.http.HttpManager;
import com.app.follow.ServerReturnCode;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.follow.room.FollowRoomBiConsumer;
import app.follow.room.FollowRoomCallback;
import app.follow.room.FollowRoomRequest;
import app.follow.room.RoomFollowResult;
import app.follow.room.UnfollowRoomBiConsumer;
import app.follow.room.UnfollowRoomCallback;
import app.follow.room.UnfollowRoomRequest;
import app.audio.room.host.listener.RoomCardInfoHolder;
import app.audio.room.host.listener.RoomHostBase;
import app.audio.room.host.listener.UnfollowConsumer;
import app.dialog.core.PopupDialog;
import app.chance.EventCenter;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

public class LiveHostPresenter extends RoomHostBase implements View.OnClickListener {

    public LMCommonImageView followIcon;
    public TextView shortIdView;
    public TextView roomTitleView;
    public View liveHostView;
    public LMCommonImageView coverImage;
    public RoomCardInformationDialog cardDialog;
    public View rootView9;
    public Handler handler=new Handler();
    /**
     * Static so that callbacks can apply a follow result to a given instance. If followIcon is
     * null (views not bound yet), nothing happens, not even the event post. Followed hides the
     * icon. Not followed shows it with the unfollow drawable. An open card dialog gets the same
     * state.
     */
    public static void updateFollowState(LiveHostPresenter base,boolean followed){
        if(base.followIcon!=null){
            // Posts event code 11 with null arguments, so event listeners are notified before the
            // icon changes.
            EventCenter.getInstance().post(11, null, null);
            if(followed){
                base.followIcon.setVisibility(View.GONE);
            }else{
                base.followIcon.setVisibility(View.VISIBLE);
                base.followIcon.setImageResource(R.drawable.voice_room_unfollow);
            }
            RoomCardInformationDialog dialog=base.cardDialog;
            if(dialog!=null){
                dialog.updateFollowState(followed);
            }
        }
    }

    public void followRoom(){
        AppUtils.trackRoomOperate(presenter.getOwnerInfo(), RoomOperateType.Follow_Room_Click);
        if(presenter==null){
            return;
        }
        String rKey=presenter.getRoomKey();
        Context context = presenter.getContext();
        // The request is only sent when the fragment supplies a FollowRoomPresenter. Otherwise the
        // tap does nothing beyond the tracking call.
        FollowRoomPresenter followPresenter=presenter.fragment.getFollowRoomPresenter();
        if(followPresenter!=null){
            // Runs when the asynchronous follow response arrives. Success updates the icon and
            // card dialog and shows the "followed" toast. Failure shows the text that
            // ServerReturnCode maps from the response code.
            FollowRoomBiConsumer biConsumer=new FollowRoomBiConsumer(followPresenter, rKey, new Consumer<RoomFollowResult>() {
                @Override
                public void accept(RoomFollowResult followResult) {
                    boolean succeeded=followResult.succeeded;
                    if(succeeded){
                        updateFollowState(LiveHostPresenter.this,succeeded);
                        ToastUtils.showResToast(presenter.getContext(), R.string.voice_followed,0);
                    }else{
                        ToastUtils.showTextToast(context, ServerReturnCode.getStrTip(followResult.code),0);
                    }
                }
            });
            // The callback wraps the bi-consumer, which in turn forwards the parsed
            // RoomFollowResult to the consumer above.
            FollowRoomRequest request=new FollowRoomRequest(rKey,new FollowRoomCallback(biConsumer));
            HttpManager.getInstance().sendMessage(request);
        }

    }
    /**
     * Fills the room_short_id string resource with the given id. Before onViewCreated2 has bound
     * the views, this does nothing.
     */
    public final void showShortId(String shortId) {
        if (shortIdView != null) {
            shortIdView.setText(AppUtils.getString2(R.string.room_short_id, shortId));
        }
    }
    public final void showUnfollowDialog() {
        if(presenter==null){
            return;
        }
        String title = AppContext.getContext().getString(R.string.voice_room_unfollow_title);
        String cancel = AppUtils.getString2(R.string.voice_room_unfollow_cancel);
        String sure = AppUtils.getString2(R.string.voice_room_unfollow_sure);
        // The unfollow request is issued from onDismiss. onConfirm is empty, so the unfollow
        // depends on which button the dialog maps to onDismiss.
        TwoButtonWithTitleDialog.ButtonListener listener = new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                if(presenter==null){
                    return;
                }
                String rKey=presenter.getRoomKey();
                Context context = presenter.getContext();
                FollowRoomPresenter followPresenter=presenter.fragment.getFollowRoomPresenter();
                if(followPresenter!=null){
                    // UnfollowConsumer gets this presenter and the context so that it can apply
                    // the unfollow result.
                    UnfollowConsumer consumer=new UnfollowConsumer(LiveHostPresenter.this,context);
                    UnfollowRoomBiConsumer biConsumer=new UnfollowRoomBiConsumer(followPresenter,rKey,consumer);
                    UnfollowRoomRequest request=new UnfollowRoomRequest(rKey,new UnfollowRoomCallback(biConsumer));
                    HttpManager.getInstance().sendMessage(request);
                }
            }
            @Override public void onConfirm() {}
        };

        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        param.content = null;
        param.firstButtonContent = cancel;
        param.secondButtonContent = sure;
        TwoButtonWithTitleDialog dialog=new TwoButtonWithTitleDialog();
        // The dialog reads its title and button texts from its arguments under the key "param".
        // The content is left null, so only a title is shown.
        CommonHelper.putDialogArgument("param",param,dialog);
        dialog.listener = listener;
        dialog.show2(presenter.getFragmentManager(), "");

    }
    /**
     * An open room always hides the icon, whatever the follow state. Otherwise the icon is made
     * visible, then hidden again if the owner is followed. For example: room open gives GONE; room
     * closed and followed gives GONE; room closed and not followed gives VISIBLE with the unfollow
     * drawable.
     */
    public final void updateFollowVisibility(RoomUserInfo roomUserInfo) {
        if (followIcon == null) {
            return;
        }
        if (presenter.isRoomOpen()) {
            followIcon.setVisibility(View.GONE);
        } else {
            followIcon.setVisibility(View.VISIBLE);
            boolean isFollowing = roomUserInfo.isFollowed();
            if (isFollowing) {
                followIcon.setVisibility(View.GONE);
            } else {
                followIcon.setImageResource(R.drawable.voice_room_unfollow);
            }
        }
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo oldUserInfo, RoomUserInfo userInfo) {
        updateFollowVisibility(userInfo);
        if (liveHostView != null) {
            String coverUrl = userInfo.roomInfo.coverUrl;
            if (coverImage != null && !TextUtils.isEmpty(coverUrl)) {
                // The placeholder here is default_icon, while onViewCreated2 uses icon_room_default.
                coverImage.displayImage(coverUrl, R.drawable.default_icon, null);
            }
        }
        updateRoomTitle(userInfo);
        showShortId(userInfo.roomInfo.roomShortId);
        // The official background is only ever set here. A later non-official update does not
        // restore the normal background.
        if(userInfo.roomInfo.isOfficial()){
            liveHostView.setBackgroundResource(R.drawable.item_offical_host_bg);
        }
    }
    /**
     * An empty or null title keeps whatever text the view already shows, rather than clearing it.
     */
    public final void updateRoomTitle(RoomUserInfo userInfo) {
        if (liveHostView == null) {
            return;
        }
        String roomTitle = userInfo.roomInfo.title;
        if (roomTitleView != null && !TextUtils.isEmpty(roomTitle)) {
            roomTitleView.setText(roomTitle);
        }
    }

    @Override
    public void onClick(View v) {
        // liveHostView also uses this listener, but its id matches neither branch, so taps on the
        // container itself do nothing here.
        int id = v.getId();
        if (id == R.id.iv_room_follow) {
            if (presenter != null) {
                RoomUserInfo userInfo = presenter.getOwnerInfo();
                if (userInfo != null) {
                    // The owner's current follow flag decides the action: an unfollow confirmation
                    // when already followed, a direct follow request otherwise.
                    if (userInfo.isFollowed()) {
                        showUnfollowDialog();
                    } else {
                        followRoom();
                    }
                }
            }
        } else if (id == R.id.iv_room_cover) {
            AppUtils.trackRoomOperate(presenter.getOwnerInfo(), RoomOperateType.Room_Info_Click);
            if (presenter != null) {
                RoomUserInfo userInfo = presenter.getOwnerInfo();
                if (userInfo != null) {
                    // The card dialog is built once, on the first cover tap, together with a
                    // RoomCardInfoHolder made from that first user info. Later taps reuse it and
                    // only rebind it to the current info.
                    if (cardDialog == null) {
                        cardDialog = new RoomCardInformationDialog(presenter.getContext(), userInfo,
                                presenter.isRoomOpen());
                        cardDialog.actionHandler = new RoomCardInfoHolder(this, userInfo);
                    } else {
                        cardDialog.bind(userInfo);
                    }
                    // The dialog is shown only when its popup exists.
                    PopupDialog popupDialog = cardDialog.popup;
                    if (popupDialog != null) {
                        popupDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending callback and message of this handler, so nothing queued runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onViewCreated2(@NonNull View rootView) {
        this.rootView = rootView;
        this.rootView9 = rootView;
        presenter.isRoomOpen();
        presenter.fragment.addRoomEventListener(this);
        presenter.fragment.addMicCallback(this);
        if (this.rootView9 != null) {
            liveHostView = this.rootView9.findViewById(R.id.liveHostView);
            if (liveHostView != null) {

                liveHostView.setOnClickListener(this);
                shortIdView = (TextView) liveHostView.findViewById(R.id.shortId);
                roomTitleView = (TextView) liveHostView.findViewById(R.id.roomTitle);
                coverImage = (LMCommonImageView) liveHostView.findViewById(R.id.iv_room_cover);
                followIcon = (LMCommonImageView) liveHostView.findViewById(R.id.iv_room_follow);
                if(presenter.getOwnerInfo()!=null && presenter.getOwnerInfo().roomInfo.isOfficial()){
                    liveHostView.setBackgroundResource(R.drawable.item_offical_host_bg);
                }
                // Assumes the liveHostView layout contains both iv_room_follow and iv_room_cover,
                // because these calls are not null-checked.
                followIcon.setOnClickListener(this);
                coverImage.setOnClickListener(this);

            }
        }
        // The first fill mirrors onUserInfoChanged: title, short id, cover and follow icon, taken
        // from the owner info present at creation time.
        if (liveHostView != null) {
            if (presenter != null) {
                RoomUserInfo userInfo = presenter.getOwnerInfo();
                if (userInfo != null) {
                    updateRoomTitle(userInfo);
                    showShortId(userInfo.roomInfo.roomShortId);
                    if (liveHostView != null) {
                        String coverUrl = userInfo.roomInfo.coverUrl;
                        if (!TextUtils.isEmpty(coverUrl) && coverImage != null) {
                            coverImage.displayImage(coverUrl, R.drawable.icon_room_default, null);
                        }
                    }
                    updateFollowVisibility(userInfo);
                }
            }
        }
    }

}
