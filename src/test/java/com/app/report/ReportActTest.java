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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.app.audio.common.dialog.ThreeButtonDialog;
import com.app.dialog.LMDialogFragment;
import com.app.otherpage.PersonPageActivity;
import com.app.util.PermissionUtil;
import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Job K6: report a user from her profile page with an uploaded screenshot, and the reason rule that unlocks sending. */
@RunWith(RobolectricTestRunner.class)
public class ReportActTest {

    @Test
    public void reportOfAUserWithItsReasonReachesTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        sami.info.put("nickname", "Sami");
        // from her profile page: the title's menu, then "report"
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PersonPageActivity.start(1, caller, sami.uid);
        PersonPageActivity page = Robolectric.buildActivity(PersonPageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        StandInApp.waitFor(() -> "Sami".equals(page.headView.nameView.getText().toString()));
        page.titleView.rightView.performClick();
        ShadowLooper.idleMainLooper();
        page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LMDialogFragment)
                .map(f -> (ThreeButtonDialog) ((LMDialogFragment) f).proxy).findFirst().get().secondButton.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();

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

        // the reason rule: sending is unlocked only while a reason is checked
        View abuse = act.reasonList.getChildAt(1).findViewById(com.nujoom.live.R.id.uplive_tag_text);
        assertFalse(act.submitButton.isEnabled());
        abuse.performClick();
        assertEquals("Abuse", act.reasonText);
        abuse.performClick();
        assertFalse(act.submitButton.isEnabled());
        assertEquals("", act.reasonText);
        abuse.performClick();
        assertTrue(act.submitButton.isEnabled());
        act.submitButton.performClick();

        StandInApp.waitFor(act::isFinishing);
        assertEquals(act.getString(com.nujoom.live.R.string.report_pic_success), ShadowToast.getTextOfLatestToast());
        Map<String, String> report = StandInApp.server().area(SystemRoutes.class).reports().get(0);
        assertEquals(me.uid, report.get("tuid"));
        assertEquals(sami.uid, report.get("uid"));
        assertEquals("Abuse", report.get("content"));
        assertTrue(StandInApp.server().area(SystemRoutes.class).shot(report.get("url")).length > 0);
    }
}
