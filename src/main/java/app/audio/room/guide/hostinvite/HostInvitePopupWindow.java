/*
 * Shows a full-width popup inviting the user into a host's room, with an avatar, a name and an OK
 * button. The constructor builds the popup and hands this instance to the OK and root click
 * listeners. A main-looper handler ticks once per second on message code 2, updating the button
 * and dismissing at zero; an upward fling also dismisses. dismiss clears popupWindow and activity,
 * and the popup's dismiss listener removes every queued tick.
 */
package app.audio.room.guide.hostinvite;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.max.presenter.guide.host.JoinRoomOkClickListener;
import com.app.audio.room.max.presenter.guide.host.JoinRoomPopupClickListener;
import com.app.audio.room.page.RoomFromType;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import com.app.user.view.RoundImageView;
import com.app.view.RTLPopupWindow;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.common.helper.CommonHelper;

/**
 * 房间主播邀请
 */
public class HostInvitePopupWindow implements GestureDetector.OnGestureListener, View.OnTouchListener {

    public RoundImageView avatarView;
    public TextView nameText;
    public TextView okButton;
    public Activity activity;
    public PopupWindow popupWindow;
    public View rootView;


    /**
     * Seconds left. Each tick lowers it by one, so starting from 10 the button shows 9 down to 1,
     * and the tenth tick dismisses.
     */
    public int countdown = 10;
    /**
     * When empty, joinRoom does nothing.
     */
    public String roomId = "";
    public GestureDetector gestureDetector;


    /**
     * Bound to the main looper so countdown updates touch the button on the UI thread.
     */
    public  Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once dismiss has cleared activity, or the activity is ending, a queued tick returns
            // without scheduling the next one, which ends the loop.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()){
                return;
            }

            switch (msg.what){
                case 2:
                    countdown--;
                    if (countdown == 0){
                        dismiss();
                    }else {
                        updateCountdown(countdown);
                        // Each tick schedules the next one a second later; this chain is what
                        // repeats the countdown.
                        countdownHandler.sendEmptyMessageDelayed(2,1000);
                    }
                    break;
            }
        }
    };

    public HostInvitePopupWindow(Activity activity, String avatarUrl, String nickName, String uid, String roomId) {
        // Inflated with no parent view; the popup below fixes the size at full width by 102dp.
        LayoutInflater inflater = (LayoutInflater) AppContext.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.layout_roomhost_invite, null);
        avatarView = rootView.findViewById(R.id.img_head);
        nameText = rootView.findViewById(R.id.txt_name);
        okButton = rootView.findViewById(R.id.txt_ok);

        okButton.setOnClickListener(new JoinRoomOkClickListener(this));
        rootView.setOnClickListener(new JoinRoomPopupClickListener(this));

        avatarView.loadImage(avatarUrl, R.drawable.default_icon, null);

        nameText.setText(nickName);
        // Touches on the root go to the gesture detector through onTouch.
        rootView.setOnTouchListener(this);

        this.activity = activity;
        this.roomId = roomId;
        gestureDetector = new GestureDetector(this);
        popupWindow = new RTLPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(102f), true);

        // Outside touches don't close the popup, and it takes no focus, while the popup itself
        // still receives touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Any dismissal, including the one in dismiss, removes all pending handler messages, so no
        // tick runs after the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (countdownHandler != null){
                    countdownHandler.removeCallbacksAndMessages(null);
                }
            }
        });

    }

    /**
     * Launches the room with a RoomUserInfo holding only the room id and a new AccountInfo, tagged
     * with the FansNotification source; skipped when roomId is null or empty.
     */
    public static void joinRoom(HostInvitePopupWindow HostInvitePopupWindow) {
        if (!TextUtils.isEmpty(HostInvitePopupWindow.roomId)) {
            RoomUserInfo info = new RoomUserInfo();
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.roomId = HostInvitePopupWindow.roomId;
            info.roomInfo = roomInfo;
            info.accountInfo = new AccountInfo();
            LiveAudioPlayerFragment.launchRoom(HostInvitePopupWindow.activity, info, RoomFromType.FansNotification);
        }
    }

    public void dismiss() {
        // The popup is closed only while it is showing and the activity is alive; an exception
        // thrown by PopupWindow.dismiss is printed and swallowed.
        if (popupWindow != null && popupWindow.isShowing() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Both references are cleared in every case, so a second call does nothing and later ticks
        // stop at the activity check.
        popupWindow = null;
        activity = null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Deltas run from the press point to the release point; screen y grows downward, so a
        // negative y means an upward swipe.
        float x = e2.getX() - e1.getX();
        float y = e2.getY() - e1.getY();
        // Only a mostly vertical swipe of more than 50 pixels upward dismisses: dx 10, dy -80
        // dismisses, while dy -40, or dx 100 with dy -80, does not.
        if (Math.abs(y) > Math.abs(x)) {
            if (y < -50) {
                HostInvitePopupWindow.this.dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);//可以分发给手势检测，不然接收不到move，up事件
    }

    public final void updateCountdown(int i){
        // Builds the invite label followed by " (" and the seconds, then passes it with "s)" to
        // appendAndSetText for the OK button, giving for example "label (9s)". Skipped once
        // dismiss has cleared activity.
        if (okButton !=null && activity != null){
            CommonHelper.appendAndSetText(new StringBuilder().append(activity.getResources().getString(R.string.nofication_invite_dialog_btn)).append(" (").append(i), "s)", okButton);
        }
    }
}
