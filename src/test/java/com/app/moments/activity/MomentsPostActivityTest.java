package com.app.moments.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.letter.Gallery.activity.DeviceMediaStore;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.livesdk.R;
import com.app.util.PermissionUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

/** Job G1: posting a moment. */
@RunWith(RobolectricTestRunner.class)
public class MomentsPostActivityTest {

    private static MomentsPostActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentsPostActivity.class);
        intent.putExtra("DYNAMIC_SOURCE", 2);
        return Robolectric.buildActivity(MomentsPostActivity.class, intent).setup().get();
    }

    @Test
    public void aPostWithTextAndNinePicturesIsStoredOnTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        MomentsPostActivity act = open();
        assertFalse(act.publishButton.isEnabled()); // an empty post can't be sent

        // the album hands back nine pictures of the device; they are uploaded to the stand-in
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        act.albumButton.performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        assertEquals(9, album.getIntExtra("max_num", 0));
        DeviceMediaStore device = DeviceMediaStore.install();
        ArrayList<ImageFolderBean> list = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            byte first = (byte) i;
            Uri picture = device.addImage(i, "/sdcard/DCIM/beach" + i + ".jpg", 1000 + i);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(new byte[]{first, 2, 3}));
            ImageFolderBean picked = new ImageFolderBean();
            picked.uri = picture;
            list.add(picked);
        }
        shadowOf(act).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", list));
        StandInApp.waitFor(() -> act.imageCount == 9);
        ProfileRoutes profiles = StandInApp.server().area(ProfileRoutes.class);
        assertEquals(9, profiles.uploads.size());
        assertFalse(act.albumButton.isEnabled()); // a tenth picture can't be added

        act.contentEdit.setText("first moment");
        ShadowLooper.idleMainLooper();
        Thread.sleep(500); // the screen ignores taps within half a second of the last one
        act.publishButton.performClick();
        StandInApp.waitFor(act::isFinishing);

        assertEquals(act.getString(R.string.post_publish_success), ShadowToast.getTextOfLatestToast());
        ProfileRoutes.Feed feed = profiles.feeds.values().iterator().next();
        assertEquals(me.uid, feed.uid);
        assertEquals("first moment", feed.text);
        assertEquals(9, feed.pics.length());
        JSONObject pic = feed.pics.getJSONObject(0);
        String name = pic.getString("pic_url").substring((StandInApp.server().url() + "/upload/file/").length());
        assertArrayEquals(new byte[]{1, 2, 3}, profiles.uploads.get(name));
        assertEquals("jpg", pic.getString("image_type"));
    }

    @Test
    public void aPictureThatFailsToUploadIsToldEvenWhenAnotherUploadEndsTheBatch() throws Exception {
        StandInApp.signIn("Nick");
        MomentsPostActivity act = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        Thread.sleep(500); // the screen ignores taps within half a second of the last one
        act.albumButton.performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        DeviceMediaStore device = DeviceMediaStore.install();
        ArrayList<ImageFolderBean> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // the first picture is empty (its upload fails at once), the second one uploads
            byte[] bytes = i == 1 ? new byte[0] : new byte[]{1, 2, 3};
            Uri picture = device.addImage(i, "/sdcard/DCIM/beach" + i + ".jpg", 1000 + i);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes));
            ImageFolderBean picked = new ImageFolderBean();
            picked.uri = picture;
            list.add(picked);
        }
        shadowOf(act).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", list));
        StandInApp.waitFor(() -> act.imageCount == 1);
        assertEquals(1, StandInApp.server().area(ProfileRoutes.class).uploads.size());
        assertEquals(act.getString(R.string.post_publish_image_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textIsCutAtFiveHundredCharactersWithoutSplittingAnEmoji() {
        MomentsPostActivity act = open();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 600; i++) {
            text.append('a');
        }
        act.contentEdit.setText(text);
        assertEquals(500, act.contentEdit.getText().length());

        // one place left: an emoji (two chars) is not split in half
        act.contentEdit.setText(text.substring(0, 499));
        act.contentEdit.getText().append("\uD83D\uDE00");
        assertEquals(499, act.contentEdit.getText().length());
    }
}
