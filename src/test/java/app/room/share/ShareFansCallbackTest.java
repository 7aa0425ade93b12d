package app.room.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.audio.follow.PersonalRelationBean;
import com.app.audio.share.fans.ShareFansViewModel;
import com.app.audio.share.fans.ShareUserInfo;
import com.app.audio.share.page.ShareFansSource;

import app.share.page.request.ShareFansInviteRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job C12: share and invite fans — the picked fans are invited to this room and marked invited on success. */
@RunWith(RobolectricTestRunner.class)
public class ShareFansCallbackTest {

    @Test
    public void invitingFansNamesTheRoomAndMarksThemInvited() throws Exception {
        RoomSharePresenter presenter = new RoomSharePresenter();
        presenter.shareFansViewModel = new ShareFansViewModel();
        List<ShareUserInfo> fans = Arrays.asList(fan("u1"), fan("u2"));

        new ShareFansCallback(presenter, "r7").onFansLoaded(null, fans);
        assertEquals("r7", ShareFansSource.ROOM.getmValue());

        ShareFansViewModel.InviteCallback callback = new ShareFansViewModel.InviteCallback(presenter.shareFansViewModel, fans);
        ShareFansInviteRequest request = new ShareFansInviteRequest(ShareFansSource.ROOM, Arrays.asList("u1", "u2"), callback);
        Map<String, String> body = request.getPostTextParam();
        assertEquals("room", body.get("from"));
        assertEquals("r7", new JSONObject(body.get("extra")).getString("roomid"));
        assertEquals("u1,u2", body.get("share_uids"));

        callback.onResult(1, null);
        ShadowLooper.idleMainLooper();
        assertTrue(presenter.shareFansViewModel.inviteResult.getValue().first);
        assertSame(fans, presenter.shareFansViewModel.inviteResult.getValue().second);
        assertEquals(ShareUserInfo.Status.Invited, fans.get(1).getStatus());
    }

    private static ShareUserInfo fan(String uid) {
        PersonalRelationBean bean = new PersonalRelationBean();
        bean.user = new PersonalRelationBean.FollowingUser();
        bean.user.uid = uid;
        return new ShareUserInfo(bean);
    }
}
