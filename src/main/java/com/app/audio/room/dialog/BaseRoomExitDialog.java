/*
 * Shows a top-anchored modal popup whose actions end a room visit in different ways: leaving the
 * room, shrinking it to a floating window, reporting it, or opening its settings after a short
 * delay. Subclasses supply the layout through getLayoutId, and createDialog builds the popup from
 * it. Every action method casts callback to PageKeepHelper.PageKeepExitCallback and reads the
 * owner's host, activity and room from it, so callback must be that type or null before any action
 * runs. A null callback skips the action, but each method still dismisses the dialog.
 */
package com.app.audio.room.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.min.point.RoomMinimizePointType;
import com.app.audio.room.request.RoomLeaveType;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.ChatFraSdk;
import com.app.livesdk.R;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;

import app.audio.room.live.KeepHelperListener;
import app.audio.room.live.PageKeepCallback;
import app.room.chat.listener.ChatFraAccessor;
import app.dialog.core.PopupDialog;
import app.core.holder.AppContextHolder;
import app.chance.WalletHelper;
import app.common.helper.AppUtils;

import java.util.Objects;

/**
 * desc   :退出房间dialog
 */
public abstract class BaseRoomExitDialog extends LMDialogFragmentProxy {

    /**
     * Must hold a PageKeepHelper.PageKeepExitCallback, because each action method casts it to that
     * type; another ExitCallback subclass would throw ClassCastException there.
     */
    public ExitCallback callback;
    public ChatFraAccessor keepHelper;
    /**
     * Bound to the main looper, so the delayed settings runnable runs on the UI thread even if it
     * is posted from elsewhere.
     */
    public Handler handler=new Handler(Looper.getMainLooper());

    /**
     * An empty base type; the action methods only use it after casting it down.
     */
    public static abstract class ExitCallback {

    }

    @Override
    public PopupDialog createDialog(Context context) {

        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // The popup is full width and as tall as its content, and it drops in from the top with a
        // 30% dim behind it.
        builder.setContentLayoutSize(getLayoutId(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.TOP;
        builder.setModal(true);
        builder.setShowAnimated(true);
        builder.windowAnimations = R.style.TopToBottomAnim;
        builder.dimAmount = 0.3f;

        return builder.create();
    }

    /**
     * The layout resource that createDialog passes to the builder as the popup's content.
     */
    public abstract int getLayoutId();



    /**直接关闭房间，退出房间*/
    public final void closeAndExit(){

        if(null!=callback){
            // The room is left with RoomLeaveType.Normal only when a host exists; the host must be
            // a KeepHelperListener so its fragment can be reached. Close_Exit is tracked either
            // way.
            PageKeepHelper.PageKeepExitCallback exitCallback = (PageKeepHelper.PageKeepExitCallback) callback;
            PageKeepHelper.PageHost host = exitCallback.owner.host;
            if (host != null) {
                LiveAudioPlayerFragment fragment = ((KeepHelperListener) host).fragment;
                RoomLeaveType type = RoomLeaveType.Normal;
                fragment.leaveRoom(type);
            }
            AppUtils.trackRoomMinimize(exitCallback.room, RoomMinimizePointType.Close_Exit.getValue());
        }
        dismiss();
    }


    /**缩小房间，进入悬浮页面*/
    public final void minimizeRoom(){
        if(null!=callback){
            PageKeepHelper.PageKeepExitCallback exitCallback = (PageKeepHelper.PageKeepExitCallback) callback;
            PageKeepHelper.PageHost listener = exitCallback.owner.host;
            // With a host, the page is kept as a floating view through startFloatingWindow instead of
            // leaving the room; without one there is no page to keep.
            if (listener != null) {
                PageKeepHelper.startFloatingWindow(exitCallback.activity, exitCallback.room, new PageKeepCallback(exitCallback));
            }
            // Close_Min is tracked with or without a host.
            AppUtils.trackRoomMinimize(exitCallback.room, RoomMinimizePointType.Close_Min.getValue());
        }
        dismiss();
    }

    /**举报房间，跳转到举报页面*/
    public final void reportRoom(){
        if(null!=callback){
            PageKeepHelper.PageKeepExitCallback exitCallback = (PageKeepHelper.PageKeepExitCallback) callback;
            // exitCallback.userInfo and its roomInfo must be non-null, because title, short ID and
            // room ID are read from them to fill the report builder.
            Objects.requireNonNull(exitCallback);
            ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
            builder.targetType = ReportInfoBean.ReportTarget.ROOM.getValue();
            RoomInfo roomInfo = exitCallback.userInfo.roomInfo;
            builder.nickname = roomInfo.title;
            builder.shortId = roomInfo.roomShortId;
            builder.targetId = roomInfo.roomId;
            builder.reportType = ReportInfoBean.ReportType.ROOM.getValue();
            ReportInfoBean bean = new ReportInfoBean(builder);
            WalletHelper appContext = AppContextHolder.getInstance().appContext;
            FragmentActivity activity = exitCallback.activity;
            // Throws if the holder has no appContext, so the report page is not opened in that
            // case.
            Objects.requireNonNull(appContext);
            ReportAct.start(activity, bean);
        }
        dismiss();
    }

    /**
     * Dismisses at once and opens the room settings 400 ms later. The callback is read when the
     * runnable runs, not when it is posted, so one cleared in the meantime skips the work.
     */
    public final void exitRoomDelayed(){
        //先关闭弹框，延时执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ExitCallback callback = BaseRoomExitDialog.this.callback;
                if(null!=callback){
                    PageKeepHelper.PageHost listener = ((PageKeepHelper.PageKeepExitCallback) callback).owner.host;
                    if (listener != null) {
                        // Does nothing if the host fragment has no chat SDK yet.
                        ChatFraSdk sdk = ((KeepHelperListener) listener).fragment.chatSdk;
                        if (sdk != null) {
                            // Opens the room settings the same way the room card's edit button does.
                            ChatFraAccessor accessor = sdk.getLiveRoomInfo();
                            accessor.fragment.getRoomMenu().showEditDialog(true, accessor.fragment.getParentFragmentManager(), accessor.getUserInfoManager(), accessor);
                        }
                    }
                }
            }
        },400l);

        dismiss();

    }

}
