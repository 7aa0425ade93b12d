package com.app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.app.util.PermissionUtil;
import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Job K6: report a user or room with an uploaded screenshot, and the reason rule that unlocks sending. */
@RunWith(RobolectricTestRunner.class)
public class ReportActTest {

    @Test
    public void reportOfAUserWithItsReasonReachesTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
        builder.shortId = "778899";
        builder.nickname = "Sami";
        builder.targetId = sami.uid;
        builder.targetType = ReportInfoBean.ReportTarget.USER.getValue();
        builder.reportType = ReportInfoBean.ReportType.OTHER_NOT_ROOM.getValue();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReportAct.start(caller, new ReportInfoBean(builder));
        Intent intent = shadowOf(caller).getNextStartedActivity();

        ReportAct act = Robolectric.buildActivity(ReportAct.class, intent).setup().get();
        assertEquals(View.VISIBLE, act.reportInfoLayout.getVisibility());
        assertEquals("Sami", act.nicknameText.getText().toString());
        assertEquals(act.getString(com.nujoom.live.R.string.report_user), act.targetTitle.getText().toString());

        // the user picks a screenshot from the album; it is uploaded to the stand-in
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        Uri shot = Uri.parse("content://gallery.example/shots/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // a fresh stream at each open, as the gallery's provider gives: the preview and the upload both read it
        shadowOf(act.getContentResolver()).registerInputStreamSupplier(shot, () -> new ByteArrayInputStream(png.toByteArray()));
        act.chooseImageButton.performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(shot));
        StandInApp.waitFor(() -> act.picAdapter.items.get(0).status == 1);

        act.reasonList.getChildAt(1).findViewById(com.nujoom.live.R.id.uplive_tag_text).performClick();
        act.submitButton.performClick();

        StandInApp.waitFor(act::isFinishing);
        assertEquals(act.getString(com.nujoom.live.R.string.report_pic_success), ShadowToast.getTextOfLatestToast());
        Map<String, String> report = StandInApp.server().area(SystemRoutes.class).reports().get(0);
        assertEquals(me.uid, report.get("tuid"));
        assertEquals(sami.uid, report.get("uid"));
        assertEquals("Abuse", report.get("content"));
        assertEquals(String.valueOf(ReportInfoBean.ReportType.OTHER_NOT_ROOM.getValue()), report.get("type"));
        assertTrue(StandInApp.server().area(SystemRoutes.class).shot(report.get("url")).length > 0);
    }

    @Test
    public void submitIsEnabledOnlyWhileAReasonIsChecked() {
        ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
        builder.targetId = "2002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAct.class);
        intent.putExtra("report_bean", new ReportInfoBean(builder));
        ReportAct act = Robolectric.buildActivity(ReportAct.class, intent).setup().get();
        assertFalse(act.submitButton.isEnabled());

        View abuse = act.reasonList.getChildAt(1).findViewById(com.nujoom.live.R.id.uplive_tag_text);
        abuse.performClick();
        assertTrue(act.submitButton.isEnabled());
        assertEquals("Abuse", act.reasonText);

        abuse.performClick();
        assertFalse(act.submitButton.isEnabled());
        assertEquals("", act.reasonText);
    }
}
