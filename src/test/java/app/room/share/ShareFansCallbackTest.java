package app.room.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;
import com.app.audio.room.module.ModuleType;
import com.app.audio.share.ShareChannel;
import com.app.audio.share.fans.ShareUserInfo;
import com.app.audio.share.fans.ShareWithFansFragment;
import com.app.livesdk.R;

import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.RoomPageForTest;
import app.room.bottombutton.fold.FoldPresenter;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.ImRelay;
import server.RoomRoutes;
import server.StandInApp;

/** Job C12: share and invite fans — a copied share link and the SMS app's text carry short links of the stand-in; a picked fan gets the host's invitation over IM. */
@RunWith(RobolectricTestRunner.class)
public class ShareFansCallbackTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void theHostCopiesAShortLinkAndInvitesAFan() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("h1", 0);
        Accounts.Account fan = RoomPageForTest.host("Fan");
        StandInApp.call("/nujoom-room/v1/user/following", fan.token, "open_id", room.me.uid);

        room.chat.getView().findViewById(R.id.roomMore).performClick();
        ShadowLooper.idleMainLooper();
        BottomButtonPresenter bar = room.chat.getModule(ModuleType.Bottom_Button);
        FoldPresenter fold = (FoldPresenter) bar.getButton(ButtonType.Fold);
        MoreDialog panel = fold.dialog;
        int cell = -1;
        for (int i = 0; i < panel.topItems.size(); i++) {
            if (panel.topItems.get(i).type == ButtonType.Share) {
                cell = i;
            }
        }
        layout(panel.topRecycler).findViewHolderForAdapterPosition(cell).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RoomSharePresenter share = (RoomSharePresenter) fold.buttons.getButton(ButtonType.Share);
        Fragment nav = share.shareDialog.getChildFragmentManager().getFragments().get(0);
        Fragment navHost = nav.getChildFragmentManager().findFragmentById(R.id.nav_host);
        ShareWithFansFragment page = (ShareWithFansFragment) navHost.getChildFragmentManager().getFragments().get(0);

        // copy: the link on the clipboard is a short link the stand-in made for the room's share link
        layout(page.recyclerView);
        page.recyclerView.findViewHolderForAdapterPosition(ShareChannel.SHARE_COPY_LINE.ordinal()).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) room.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        StandInApp.waitFor(clipboard::hasPrimaryClip);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        RoomRoutes rooms = StandInApp.server().area(RoomRoutes.class);
        assertTrue(link, link.startsWith(StandInApp.server().url() + "/s/"));
        assertTrue(rooms.shortLinks.get(link.substring(link.lastIndexOf('/') + 1)).contains("roomid=" + room.roomId));

        // SMS: the messaging app's intent carries the share text with a short link of the stand-in
        Thread.sleep(600); // taps within half a second of the last one are ignored
        page.recyclerView.findViewHolderForAdapterPosition(ShareChannel.SHARE_SMS.ordinal()).itemView.performClick();
        StandInApp.waitFor(() -> shadowOf(room.activity.getApplication()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(room.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String text = sms.getStringExtra("sms_body");
        String target = text.substring(text.indexOf(StandInApp.server().url() + "/s/")).split("\\s")[0];
        // (the share keeps the link it got: this one is the stand-in's short link for the first)
        while (target.startsWith(StandInApp.server().url() + "/s/")) {
            target = rooms.shortLinks.get(target.substring(target.lastIndexOf('/') + 1));
        }
        assertTrue(target, target.contains("roomid=" + room.roomId));

        // the follower shows in the fans row; picked and sent, the stand-in holds the invitation and the fan's client gets it
        StandInApp.waitFor(() -> !page.viewModel.fans.isEmpty());
        layout(page.fansRecycler);
        page.fansRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<ShareUserInfo> picked = page.adapter2.getSelectedUsers();
        assertEquals(fan.uid, picked.get(0).getUid());
        assertEquals(View.VISIBLE, page.sendButton.getVisibility());
        page.sendButton.performClick();
        StandInApp.waitFor(() -> picked.get(0).getStatus() == ShareUserInfo.Status.Invited);
        assertEquals(room.roomId, rooms.fanInvitations.get(fan.uid).get(0));
        JSONObject letter = StandInApp.server().area(ImRelay.class).received(fan.uid).get(0);
        assertEquals("chat:anchor_online", letter.getString("objectName"));
        assertEquals(room.roomId, new JSONObject(letter.getString("content")).getString("roomid"));
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list;
    }
}
