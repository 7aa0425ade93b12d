package com.app.letter.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.letter.view.activity.MsgContactActivity;
import com.app.live.activity.VideoListActivity;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.net.request.AccountManager2;

// Job E1: message centre
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @Test
    public void messageTabShowsTheMessageCentreWhoseContactEntryOpensContacts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("open_param", 1);
        intent.putExtra("source", 1);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        home.switchToMessage(1);
        ShadowLooper.idleMainLooper();

        MsgFragment messages = home.messageFragment;
        assertNotNull(messages.getView());
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home's own starts (sign-in) are not this job's
        }
        messages.getView().findViewById(R.id.msg_contact).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountManager2.instance.getUserId(), next.getStringExtra("uid"));
    }
}
