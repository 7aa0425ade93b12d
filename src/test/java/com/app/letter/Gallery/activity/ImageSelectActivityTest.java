package com.app.letter.Gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.app.letter.view.chat.LetterChatAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import letter.gallery.folder.ImageFolderManager;

// Job: letter image picking, the image grid of one folder
@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    /** The grid of the first folder, opened by a tap on it in the chat's folder list. */
    static ImageSelectActivity openCameraFolder(FolderListActivity folders) throws InterruptedException {
        ImageFolderManager.getInstance().selectedFolders.clear(); // an earlier test's grid
        folders.folderList.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(folders).getNextStartedActivity();
        ImageSelectActivity grid = Robolectric.buildActivity(ImageSelectActivity.class, intent).setup().get();
        FolderListActivityTest.awaitLoaded(ImageFolderManager.getInstance().selectedFolders, 2);
        FolderListActivityTest.layOut(grid.findViewById(R.id.lv_photo_folder));
        return grid;
    }

    @Test
    public void gridShowsTheFoldersImagesAndConfirmHandsThePickToTheChat() throws Exception {
        // a picture in a subfolder of the camera folder belongs to that subfolder's grid, not this one
        FolderListActivityTest.deviceImages().addImage(4, "/sdcard/DCIM/Camera/edited/d.jpg", 50);
        LetterChatAct chat = FolderListActivityTest.openChat();
        FolderListActivity folders = FolderListActivityTest.openFolderList(chat);
        ImageSelectActivity grid = openCameraFolder(folders);

        assertEquals(2, grid.imageAdapter.getItemCount());
        androidx.recyclerview.widget.RecyclerView cells = grid.findViewById(R.id.lv_photo_folder);
        cells.getChildAt(0).performClick();
        Uri first = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        assertEquals(first, ImageFolderManager.getInstance().tempFolders.get(0).uri);
        assertEquals(grid.getString(R.string.select_count, 1), ((TextView) grid.findViewById(R.id.tv_photo_ok)).getText().toString());

        grid.findViewById(R.id.tv_photo_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(grid.isFinishing());
        assertTrue(folders.isFinishing());
        // the chat took the pick to send it
        assertTrue(ImageFolderManager.getInstance().tempFolders.isEmpty());
    }
}
