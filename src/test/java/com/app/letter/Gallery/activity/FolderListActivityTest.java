package com.app.letter.Gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAct;
import com.app.moments.activity.MomentsPostActivity;
import com.app.util.PermissionUtil;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInApp;

import java.util.ArrayList;
import java.util.List;


// Job: letter image picking, the folder list opened from the chat's photo sheet (and the moments post's album)
@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {

    /** Taps the chat's photo button and, in its photo sheet, the folder path; returns the picker's intent. */
    static Intent photoEntryIntent(LetterChatAct chat) {
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // the chat's own starts are not this job's
        }
        chat.findViewById(R.id.iv_photo_btn).performClick();
        ShadowLooper.idleMainLooper();
        chat.dialogProxy.pathView.performClick();
        return shadowOf(chat).getNextStartedActivity();
    }

    public static LetterChatAct openChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.CAMERA_STORAGE_PERMISSIONS);
        UserInfo peer = new UserInfo();
        peer.userId = "20001";
        peer.userNickName = "Alice";
        peer.userType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterChatAct.class);
        intent.putExtra("msg_user_info", peer);
        intent.putExtra("msg_chat_from", 0);
        intent.putExtra("msg_chat_first", false);
        LetterChatAct chat = Robolectric.buildActivity(LetterChatAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /** Runs the main looper until the gallery's background query has posted its result. */
    static void awaitLoaded(List<?> list, int size) throws InterruptedException {
        StandInApp.waitFor(() -> list.size() >= size);
    }

    /** The device holds two camera pictures and one screenshot. */
    static DeviceMediaStore deviceImages() {
        DeviceMediaStore media = DeviceMediaStore.install();
        media.addImage(1, "/sdcard/DCIM/Camera/a.jpg", 300);
        media.addImage(2, "/sdcard/DCIM/Camera/b.jpg", 200);
        media.addImage(3, "/sdcard/Pictures/Screenshots/c.png", 100);
        return media;
    }

    /** The folder list as the chat's photo sheet opens it, once the device's folders are in. */
    static FolderListActivity openFolderList(LetterChatAct chat) throws InterruptedException {
        Intent intent = photoEntryIntent(chat);
        assertEquals(FolderListActivity.class.getName(), intent.getComponent().getClassName());
        FolderListActivity folders = Robolectric.buildActivity(FolderListActivity.class, intent).setup().get();
        awaitLoaded(folders.folders, 2);
        layOut(folders.folderList);
        return folders;
    }

    static void layOut(android.view.View list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void photoEntryListsTheDevicesImageFoldersAndATapOpensThatFolder() throws Exception {
        deviceImages();
        FolderListActivity folders = openFolderList(openChat());
        assertFalse(folders.isFinishing());
        assertEquals(2, folders.adapter.getItemCount());
        TextView firstName = folders.folderList.getChildAt(0).findViewById(R.id.tv_file_name);
        assertEquals("/sdcard/DCIM/Camera", firstName.getText().toString());

        folders.folderList.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(folders).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera", next.getStringExtra("data"));
        assertEquals(9, next.getIntExtra("maxCount", 0));
    }

    // The moments post's album: the picks come back as the result, and the post asks the server for upload urls.
    @Test
    public void momentsAlbumReturnsThePickedImagesToThePost() throws Exception {
        StandInApp.signIn("Nick");
        deviceImages();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.CAMERA_STORAGE_PERMISSIONS);
        Intent postIntent = new Intent(RuntimeEnvironment.getApplication(), MomentsPostActivity.class);
        postIntent.putExtra("DYNAMIC_SOURCE", 2);
        MomentsPostActivity post = Robolectric.buildActivity(MomentsPostActivity.class, postIntent).setup().get();
        post.albumButton.performClick();
        Intent albumIntent = shadowOf(post).getNextStartedActivity();
        FolderListActivity folders = Robolectric.buildActivity(FolderListActivity.class, albumIntent).setup().get();
        awaitLoaded(folders.folders, 2);
        layOut(folders.folderList);
        ImageSelectActivity grid = ImageSelectActivityTest.openCameraFolder(folders);
        RecyclerView cells = grid.findViewById(R.id.lv_photo_folder);
        cells.getChildAt(0).performClick();
        grid.findViewById(R.id.tv_photo_ok).performClick();
        assertTrue(grid.isFinishing());

        shadowOf(folders).receiveResult(grid.getIntent(), Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        assertTrue(folders.isFinishing());
        ArrayList<ImageFolderBean> picked = shadowOf(folders).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", picked.get(0).path);

        shadowOf(post).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        assertTrue(post.isLoading());
        StandInApp.waitFor(() -> StandInApp.server().wasRequested("/Upload/getuploadurllist"));
    }
}
