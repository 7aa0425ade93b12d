package com.app.letter.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.user.account.UserForbidBO;
import com.app.user.login.view.ui.ForbidUserDialog;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

// Job: the full-screen picture viewer, opened from a proof picture in the account-ban dialog
@RunWith(RobolectricTestRunner.class)
public class BigPictureActivityTest {

    @Test
    public void tappedBanProofOpensFullScreenAndATapClosesIt() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        UserForbidBO forbid = new UserForbidBO();
        forbid.text = "banned";
        forbid.nickname = "Sami";
        forbid.shortId = "1001";
        forbid.images = new ArrayList<>(Arrays.asList("https://img.example/p1.jpg", "https://img.example/p2.jpg"));
        ForbidUserDialog dialog = new ForbidUserDialog(login, forbid, forbid.type);
        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.imageList.measure(0, 0);
        dialog.imageList.layout(0, 0, 480, 300);

        dialog.imageList.getChildAt(0).findViewById(R.id.forbid_img).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), intent.getComponent().getClassName());
        BigPictureActivity viewer = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();
        assertEquals("https://img.example/p1.jpg", viewer.picUrl);

        viewer.findViewById(R.id.layout_bg).performClick();
        assertTrue(viewer.isFinishing());
    }
}
