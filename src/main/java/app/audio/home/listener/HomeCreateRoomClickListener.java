/*
 * Click handler for the home page's empty-room card. Unless DeviceUtils reports a rapid repeat
 * click, it records tracking event 104 and starts CreateRoomActivity from the page's activity.
 */
package app.audio.home.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.audio.home.HomePageFra;
import com.app.audio.room.CreateRoomActivity;
import com.app.user.fra.BaseFra;

import app.feedback.ping.DeviceUtils;
import app.common.helper.AppUtils;

import java.util.Objects;

public final class HomeCreateRoomClickListener implements View.OnClickListener {
    public final HomePageFra homePage;

    @Override
    public final void onClick(View view) {
        BaseFra page = this.homePage;
        Objects.requireNonNull(page);
        // Rapid repeat clicks are dropped entirely, with no tracking and no navigation.
        if (!DeviceUtils.isRapidClick()) {
            AppUtils.trackFunction(104);
            Context context = page.activity;
            int requestCode = CreateRoomActivity.NO_REQUEST_CODE;
            Intent intent = new Intent(context, CreateRoomActivity.class);
            context.startActivity(intent);
        }

    }

    public HomeCreateRoomClickListener(HomePageFra homePage) {
        this.homePage = homePage;
    }
}
