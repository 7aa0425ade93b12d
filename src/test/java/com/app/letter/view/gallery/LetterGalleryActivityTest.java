package com.app.letter.view.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.letter.Gallery.activity.FolderListActivityTest;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

// Job: the chat's picture browser, opened by tapping a picture in a letter chat
@RunWith(RobolectricTestRunner.class)
public class LetterGalleryActivityTest {

    private static LetterChatInfo picture(long time, String remote) {
        LetterChatInfo info = new LetterChatInfo();
        info.type = 5;
        info.localTime = time;
        info.extra1 = "{\"ThumbUri\":\"https://img.example/t.jpg\",\"RemoteUri\":\"" + remote + "\",\"width\":10,\"height\":10}";
        return info;
    }

    /** Opens a chat holding two pictures and taps the second; returns the start that the tap asks for. */
    private static Intent tapSecondOfTwoChatPictures() {
        LetterChatAct chat = FolderListActivityTest.openChat();
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // the chat's own starts are not this job's
        }
        chat.adapter.messageList.add(picture(1000, "https://img.example/one.jpg"));
        LetterChatInfo second = picture(2000, "https://img.example/two.jpg");
        chat.adapter.messageList.add(second);
        LetterChatAdapter.openMediaPreview(chat.adapter, second, new View(chat));
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void tappedChatPictureOpensTheBrowserAtThatPicture() {
        Intent intent = tapSecondOfTwoChatPictures();
        assertEquals(LetterGalleryActivity.class.getName(), intent.getComponent().getClassName());
        LetterGalleryActivity browser = Robolectric.buildActivity(LetterGalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, browser.viewPager.getAdapter().getCount());
        assertEquals(1, browser.viewPager.getCurrentItem());
        assertEquals("2/2", browser.numberIndicator.getText().toString());
        Fragment page = (Fragment) browser.pagerAdapter.instantiateItem(browser.viewPager, 1);
        assertTrue(page instanceof LetterPictureFragment);
        assertEquals("https://img.example/two.jpg", ((LetterPictureFragment) page).url);
    }

    // Turning the device recreates the browser: it keeps showing the same pictures
    @Test
    public void browserTurnedWithTheDeviceKeepsShowingThePictures() {
        Intent intent = tapSecondOfTwoChatPictures();
        ActivityController<LetterGalleryActivity> controller = Robolectric.buildActivity(LetterGalleryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        LetterGalleryActivity browser = controller.get();
        assertFalse(browser.isFinishing());
        assertEquals(2, browser.viewPager.getAdapter().getCount());
        assertEquals(1, browser.viewPager.getCurrentItem());
        assertEquals("2/2", browser.numberIndicator.getText().toString());
    }

    // Video messages: the user's own plays from its local file, a received one from its url.
    @Test
    public void chatVideosPlayFromTheLocalFileWhenOwnAndFromTheServerWhenReceived() {
        LetterChatAct chat = FolderListActivityTest.openChat();
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // the chat's own starts are not this job's
        }
        String extra = "{\"vid_loc_path\":\"/data/chat/v.mp4\",\"cover_loc_path\":\"/data/chat/v.jpg\","
                + "\"vid_url\":\"https://vid.example/v.mp4\",\"cover_url\":\"https://vid.example/v.jpg\"}";
        LetterChatInfo own = new LetterChatInfo();
        own.type = 14;
        own.localTime = 1000;
        own.positionType = 0;
        own.extra1 = extra;
        LetterChatInfo received = new LetterChatInfo();
        received.type = 14;
        received.localTime = 2000;
        received.positionType = 1;
        received.extra1 = extra;
        chat.adapter.messageList.add(own);
        chat.adapter.messageList.add(received);
        LetterChatAdapter.openMediaPreview(chat.adapter, own, new View(chat));

        Intent intent = shadowOf(chat).getNextStartedActivity();
        LetterGalleryActivity browser = Robolectric.buildActivity(LetterGalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment ownPage = browser.pagerAdapter.getItem(0);
        assertEquals("/data/chat/v.mp4", ownPage.getArguments().getString("url"));
        assertEquals("file:///data/chat/v.jpg", ownPage.getArguments().getString("coverUrl"));
        Fragment receivedPage = browser.pagerAdapter.getItem(1);
        assertTrue(receivedPage instanceof LetterVideoFragment);
        assertEquals("https://vid.example/v.mp4", receivedPage.getArguments().getString("url"));
        assertEquals("https://vid.example/v.jpg", receivedPage.getArguments().getString("coverUrl"));
        assertEquals(0, browser.viewPager.getCurrentItem());
        assertTrue(browser.viewPager.getChildCount() > 0);
    }
}
