package com.app.notification;

import android.os.Bundle;
import android.view.View;

import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.user.login.view.ui.ActCustomTitleLayout;

import java.util.Locale;

import app.crash.PrefsHelper;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import app.notification.listener.HostOffOnlistRequest;
import app.notification.listener.NotificationManagerIdleListenerA;
import app.notification.listener.NotificationManagerIdleListenerB;
import app.notification.listener.NotificationSwitchListener;
import app.notification.listener.SetUserMessageOnRequest;

/**
 * The notification switch of the account: the saved state shows at once, the server's state
 * (HostOffOnlistRequest) replaces it when it arrives, and a tap turns notifications on or off.
 */
public class NotificationManagerAct extends BaseActivity implements View.OnClickListener {

    public boolean isOpened = true;
    public View switchView;
    public View tipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification_manager);
        ActCustomTitleLayout titleLayout = (ActCustomTitleLayout) findViewById(R.id.layout_title);
        titleLayout.setOnComponentClicked(new ActCustomTitleLayout.OnComponentClickListener() {
            @Override
            public void onComponentClick(View view, byte side) {
                if (side == 2) {
                    onBackPressed();
                }
            }
        });
        switchView = findViewById(R.id.notification_switch);
        switchView.setOnClickListener(this);
        tipView = findViewById(R.id.notice_tip_icon);
        isOpened = PrefsHelper.getInstance(this).getBoolean("notifi_manager_sp_notifi_is_opened", true);
        applySwitch(this, switchView, isOpened);
        tipView.setVisibility(isOpened ? View.VISIBLE : View.GONE);
        HttpManager.getInstance().sendMessage(new HostOffOnlistRequest(UserAccountManager.instance.getUserId(), new NotificationSwitchListener(this)));
    }

    @Override
    public void onClick(View v) {
        if (v != switchView) {
            return;
        }
        isOpened = !isOpened;
        applySwitch(this, switchView, isOpened);
        tipView.setVisibility(isOpened ? View.VISIBLE : View.GONE);
        PrefsHelper sp = PrefsHelper.getInstance(this);
        sp.putBoolean("notifi_manager_sp_notifi_is_opened", isOpened);
        String uid = UserAccountManager.instance.getUserId();
        // Type 1 is the account's own switch; nothing in the app sends 2 (a room) or 3 (a quiet period).
        if (isOpened) {
            HttpManager.getInstance().sendMessage(new SetUserMessageOnRequest(uid, 1, "", new NotificationManagerIdleListenerB(this)));
        } else {
            AppUtils.requestSetUserMessageOff(uid, 1, "", 0, 0, new NotificationManagerIdleListenerA(this));
        }
    }

    /** Shows the switch as on (selected) or off. */
    public static void applySwitch(NotificationManagerAct activity, View switchView, boolean opened) {
        if (switchView != null) {
            switchView.setSelected(opened);
        }
    }

    /** Formats a time of day as "HH:mm", e.g. 7 and 5 give "07:05". */
    public static String formatHourMinute(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
