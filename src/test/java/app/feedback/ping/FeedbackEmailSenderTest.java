package app.feedback.ping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.app.audio.person.PersonalFragment;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.net.request.UserAccountManager;
import app.toast.BackgroundExecutor;

// Job: the app's file provider (authority com.app.live.provider), sharing the zipped logs from the Me page's feedback entry
@RunWith(RobolectricTestRunner.class)
public class FeedbackEmailSenderTest {

    @Test
    public void feedbackMailCarriesTheLogZipAsAContentUriOfTheAppsProvider() throws Exception {
        // the device's shared storage is mounted, as on a phone in use
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.nickname = "Mona";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        UserAccountManager.instance.saveAccount(me);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        home.switchToMyAttribute(0, -1);
        ShadowLooper.idleMainLooper();
        PersonalFragment personal = home.personalFragment;
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home's own starts are not this job's
        }

        Intent mail = tapFeedback(home, personal);
        Uri logs = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", logs.getScheme());
        assertEquals("com.app.live.provider", logs.getAuthority());
        // the mail app sees the zip through the provider
        try (Cursor file = home.getContentResolver().query(logs, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("log.zip", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertTrue(file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }

        // without shared storage the zip's place falls back to the app's data folder, which the provider shares too
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        mail = tapFeedback(home, personal);
        assertArrayEquals(new String[]{"feedback@streamhub.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("com.app.live.provider", ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    /** Taps the Me page's feedback row; the mail handed to the chooser. */
    private static Intent tapFeedback(VideoListActivity home, PersonalFragment personal) {
        personal.getView().findViewById(R.id.cl_feedback).performClick();
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
