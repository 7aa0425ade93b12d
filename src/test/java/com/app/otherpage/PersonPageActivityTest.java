package com.app.otherpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.audio.common.dialog.ThreeButtonDialog;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.dialog.LMDialogFragment;
import com.app.letter.view.chat.LetterChatAct;
import com.app.moments.fragment.MomentsFragment;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.StandInApp;

/** Job H3: another user's page from the stand-in: profile and moments, follow and unfollow, chat, block. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageActivityTest {

    private static <T> T shownDialog(PersonPageActivity page, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment shown : page.getSupportFragmentManager().getFragments()) {
            if (shown instanceof LMDialogFragment && type.isInstance(((LMDialogFragment) shown).proxy)) {
                return type.cast(((LMDialogFragment) shown).proxy);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void profileMomentsFollowChatAndBlockWorkAgainstTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        sami.info.put("nickname", "Sami").put("short_id", "778899").put("usign", "Hi there");
        StandInApp.call("/feed-app/v1/feed/add", sami.token, "text", "first");
        StandInApp.call("/feed-app/v1/feed/add", sami.token, "text", "second");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PersonPageActivity.start(1, caller, sami.uid);
        PersonPageActivity page = Robolectric.buildActivity(PersonPageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        StandInApp.waitFor(() -> "Sami".equals(page.headView.nameView.getText().toString()));
        assertEquals("ID:778899", page.headView.idView.getText().toString());
        page.headView.idView.performClick(); // copies the shown ID
        assertEquals("778899", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("Hi there", page.headView.aboutView.getText().toString());
        assertEquals(View.VISIBLE, page.bottomView.getVisibility());
        MomentsFragment moments = (MomentsFragment) page.fragments.get(0);
        StandInApp.waitFor(() -> moments.items.size() == 3); // two moments and the footer

        page.bottomView.followView.performClick();
        StandInApp.waitFor(() -> me.following.contains(sami.uid));
        StandInApp.waitFor(() -> page.getString(R.string.personal_following).equals(page.bottomView.followStatusView.getText().toString()));
        assertEquals(1, StandInApp.server().accounts.followers(sami).size());
        page.bottomView.followView.performClick();
        StandInApp.waitFor(() -> page.getString(R.string.voice_follow).equals(page.bottomView.followStatusView.getText().toString()));
        assertFalse(me.following.contains(sami.uid));

        page.bottomView.chatView.performClick();
        Intent ask = shadowOf(page).getNextStartedActivity(); // the chat asks for its permissions first
        shadowOf(page.getApplication()).grantPermissions(ask.getStringArrayExtra("extra_permission"));
        page.bottomView.chatView.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(LetterChatAct.class.getName(), chat.getComponent().getClassName());

        page.titleView.rightView.performClick();
        shownDialog(page, ThreeButtonDialog.class).firstButton.performClick();
        shownDialog(page, TwoButtonWithTitleDialog.class).secondButton.performClick();
        StandInApp.waitFor(() -> me.blocked.contains(sami.uid));
        StandInApp.waitFor(() -> page.getString(R.string.block_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageOfSomeoneWhoBlockedMeCloses() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        sami.info.put("nickname", "Sami");
        StandInApp.call("/nujoom-room/v1/userblack/set", sami.token, "buid", me.uid);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PersonPageActivity.start(1, caller, sami.uid);
        PersonPageActivity page = Robolectric.buildActivity(PersonPageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        StandInApp.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.block_me_page_other), ShadowToast.getTextOfLatestToast());
    }
}
