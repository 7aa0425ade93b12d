package com.app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job K6: report a user or room, and the reason rule that unlocks sending. */
@RunWith(RobolectricTestRunner.class)
public class ReportActTest {

    @Test
    public void showsTheReportedUser() {
        ReportInfoBean.ReportInfoBuilder builder = new ReportInfoBean.ReportInfoBuilder();
        builder.shortId = "778899";
        builder.nickname = "Sami";
        builder.targetId = "2002";
        builder.targetType = ReportInfoBean.ReportTarget.USER.getValue();
        builder.reportType = ReportInfoBean.ReportType.OTHER_NOT_ROOM.getValue();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReportAct.start(caller, new ReportInfoBean(builder));
        Intent intent = shadowOf(caller).getNextStartedActivity();

        ReportAct act = Robolectric.buildActivity(ReportAct.class, intent).setup().get();

        assertEquals(View.VISIBLE, act.reportInfoLayout.getVisibility());
        assertEquals("Sami", act.nicknameText.getText().toString());
        assertEquals(act.getString(com.nujoom.live.R.string.report_user), act.targetTitle.getText().toString());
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
