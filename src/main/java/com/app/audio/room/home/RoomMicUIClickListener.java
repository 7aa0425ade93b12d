/*
 * Lets the host switch the room's mic layout type. A click shows a multi-button dialog with four
 * authorized room types and a cancel button; picking one dismisses the edit screen and asks for
 * confirmation, through the vote switch dialog when a vote is running or the kick-up-mic dialog
 * otherwise. A confirmed type that differs from the current one is sent as an update request with
 * a RoomTypeUpdater; picking the current type only closes the type dialog.
 */
package com.app.audio.room.home;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.RoomInfo;
import com.app.audio.common.dialog.MultiButtonDialog;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.room.chat.listener.ChatFraAccessor;
import app.room.home.RoomTypeUpdater;
import app.room.request.UpdateRoomRequest;
import app.vote.parser.VoteConfig;
import d.a.s.o.vote.presenter.VoteView;

import app.common.helper.AppUtils;

public class RoomMicUIClickListener implements View.OnClickListener {


    public final RoomEditForHostFragment fragment;

    public RoomMicUIClickListener(RoomEditForHostFragment fragment1) {
        super();
        this.fragment = fragment1;
    }

    @Override
    public void onClick(View v) {
         // Each item pairs a label with its RoomType, which the consumer later reads back through
         // getObj.
         MultiButtonDialog.Param.Params builder = MultiButtonDialog.Param.newBuilder();
         String s = AppUtils.getString2(R.string.room_auth_1_4_des);
         RoomInfo.RoomType type = RoomInfo.RoomType.Auth_1_4;
         builder.addItem(s, type);
        String s1 = AppUtils.getString2(R.string.room_auth_1_8_des);
        RoomInfo.RoomType type1 = RoomInfo.RoomType.Auth_1_8;
        builder.addItem(s1, type1);
        String s2 = AppUtils.getString2(R.string.room_auth_1_0_des);
        RoomInfo.RoomType type2 = RoomInfo.RoomType.Auth_1_0;
        builder.addItem(s2, type2);
        String s3 = AppUtils.getString2(R.string.room_auth_0_10_des);
        RoomInfo.RoomType type3 = RoomInfo.RoomType.Auth_0_10;
        builder.addItem(s3, type3);
        String s4 = AppUtils.getString2(R.string.voice_cancel);

        // The last button gets the cancel label and is separate from the four type items.
        builder.lastButtonContent = s4;
        MultiButtonDialog.Param param = new MultiButtonDialog.Param(builder);


            // The edit fragment is dismissed before the confirmation is shown, and the kick-up-mic
            // dialog uses the parent fragment manager captured here instead of the fragment's
            // child manager.
            MultiButtonDialog.OnItemClickListener listener = new MultiButtonDialog.OnItemClickListener() {
                @Override
                public void onItemClick(LMDialogFragmentProxy proxy, MultiButtonDialog.MultiItem item) {
                    fragment.dismiss();
                    ChatFraAccessor context = fragment.roomContext;
                    FragmentManager fragmentManager1 = fragment.getParentFragmentManager();

                    Consumer consumer;

                    // Local class holding the dialog proxy and the picked item so the confirmation
                    // result can act on them later; the result is cast to Boolean, and false does
                    // nothing.
                    class RoomTypeSwitchConsumer implements Consumer {
                        final LMDialogFragmentProxy dialogProxy;
                        final MultiButtonDialog.MultiItem selectedItem;

                        RoomTypeSwitchConsumer(
                                LMDialogFragmentProxy proxy,
                                MultiButtonDialog.MultiItem item) {
                            super();
                            this.dialogProxy = proxy;
                            this.selectedItem = item;
                        }

                        @Override
                        public void accept(Object b) {
                            if(((Boolean)b).booleanValue()) {
                                if (selectedItem != null && selectedItem.getObj() instanceof RoomInfo.RoomType) {
                                    RoomInfo.RoomType selectedType = (RoomInfo.RoomType) selectedItem.getObj();

                                    // Picking the type the room already has sends no request and
                                    // only closes the type dialog.
                                    if (selectedType == fragment.roomType) {
                                        dialogProxy.dismiss();
                                    } else {
                                        // Only the room type is put in the builder, as the numeric
                                        // value from getType.
                                        UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
                                        builder.setRoomType(selectedType.getType());

                                        // The updater gets the edit fragment and the chosen type,
                                        // and serves as the result handler of the update request.
                                        RoomTypeUpdater updater = new RoomTypeUpdater(fragment, selectedType);
                                        // The update is tagged RoomEdit_MicTypeSwitch;
                                        // fragment.roomType is not changed here.
                                        fragment.updateRoomInfo(builder, updater, RoomInfoUpdateReason.RoomEdit_MicTypeSwitch);
                                    }
                                }
                            }
                        }
                    }
                    consumer = new RoomTypeSwitchConsumer(proxy, item);



                    // The vote switch dialog is used only when the room context, its music panel,
                    // the board and the activity info all exist and the vote status is START or
                    // ROUND_STOP; every other case falls back to the kick-up-mic dialog. Example:
                    // activity info present with any other status shows the kick-up-mic dialog.
                    if(context == null) {
                        AppUtils.showKickUpMicDialog(fragmentManager1, consumer);
                    }else {
                        VoteView voteView= context.getMusicPanel();
                        if(voteView == null) {
                            AppUtils.showKickUpMicDialog(fragmentManager1, consumer);
                        }else {
                            VoteConfig voteConfig = voteView.getBoard();
                            if(voteConfig == null) {
                                AppUtils.showKickUpMicDialog(fragmentManager1, consumer);
                            }else {
                                VoteActInfo voteActInfo = voteConfig.activityInfo;
                                if(voteActInfo == null) {
                                    AppUtils.showKickUpMicDialog(fragmentManager1, consumer);
                                }else if(voteActInfo.status != VoteStatus.START.getValue() && voteActInfo.status != VoteStatus.ROUND_STOP.getValue()) {
                                    AppUtils.showKickUpMicDialog(fragmentManager1, consumer);
                                }else {
                                    // Both dialogs receive the same consumer, so the switch logic
                                    // runs the same way after either confirmation.
                                    AppUtils.showVoteSwitchDialog(context, consumer);
                                }
                            }
                        }
                    }
                }
            };


        MultiButtonDialog multiButtonDialog = new MultiButtonDialog();
        Bundle bundle = new Bundle();
        // The param goes into the dialog's bundle under the key param, and the item listener is
        // set directly on the dialog.
        bundle.putSerializable("param", param);
        multiButtonDialog.setData(bundle);

        multiButtonDialog.listener= listener;

        multiButtonDialog.show2(this.fragment.getChildFragmentManager(), MultiButtonDialog.TAG);
    }
}
