package com.app.letter.Gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.letter.view.chat.LetterChatAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import letter.gallery.folder.ImageFolderManager;

// Job: letter image picking, the preview of the picked images
@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    @Test
    public void previewShowsThePickedImageAndSendHandsItToTheChat() throws Exception {
        FolderListActivityTest.deviceImages();
        LetterChatAct chat = FolderListActivityTest.openChat();
        FolderListActivity folders = FolderListActivityTest.openFolderList(chat);
        ImageSelectActivity grid = ImageSelectActivityTest.openCameraFolder(folders);
        androidx.recyclerview.widget.RecyclerView cells = grid.findViewById(R.id.lv_photo_folder);
        cells.getChildAt(1).performClick();

        grid.findViewById(R.id.tv_photo_scan).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        assertEquals(1, preview.viewPager.getAdapter().getCount());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", preview.images.get(0).path);
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_title_preview)).getText().toString());
        assertTrue(preview.checkText.isEnabled());

        preview.findViewById(R.id.tv_send_preview).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(preview.isFinishing());
        assertTrue(grid.isFinishing());
        // the chat took the pick to send it
        assertTrue(ImageFolderManager.getInstance().tempFolders.isEmpty());
    }
}
