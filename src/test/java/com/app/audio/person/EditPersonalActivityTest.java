package com.app.audio.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import com.app.user.account.AccountExtInfo;
import com.nujoom.live.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.net.request.UserAccountManager;
import server.Accounts;
import server.StandInApp;

/** Job H2: edit profile and avatar (preset face, uploaded picture) on the stand-in; a taken nickname is refused; the company length rule. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalActivityTest {

    private static Accounts.Account mona() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mona");
        me.info.put("sex", "0").put("birthday", "1990-05-01").put("company", "Acme");
        return me;
    }

    @Test
    public void savedProfileIsStoredAndATakenNicknameIsRefused() throws Exception {
        Accounts.Account me = mona();
        StandInApp.server().accounts.create().info.put("nickname", "Sami");
        EditPersonalActivity activity = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
        StandInApp.waitFor(() -> "Acme".equals(activity.companyEdit.getText().toString()));
        assertEquals("Mona", activity.nameEdit.getText().toString());

        activity.nameEdit.setText("Sami");
        activity.saveButton.performClick();
        StandInApp.waitFor(() -> activity.getString(R.string.nickname_exist_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Mona", me.info.getString("nickname"));
        assertFalse(activity.isFinishing());

        activity.nameEdit.setText("Mona Lisa");
        activity.signEdit.setText("Painter of smiles");
        Thread.sleep(600); // the birthday and save buttons ignore taps within half a second of the last one
        activity.findViewById(R.id.cl_bir).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1992, 5, 15);
        picker.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        activity.saveButton.performClick();
        StandInApp.waitFor(activity::isFinishing);

        assertEquals("Mona Lisa", me.info.getString("nickname"));
        assertEquals("Painter of smiles", me.info.getString("usign"));
        assertEquals("1992-6-15", me.info.getString("birthday"));
        assertEquals("Mona Lisa", UserAccountManager.instance.getCurrentAccount().nickname);
        // the profile another user opens
        Accounts.Account other = StandInApp.server().accounts.create();
        JSONObject seen = StandInApp.call("/nujoom-room/v1/braravel/getprofile", other.token, "userid", me.uid)
                .getJSONObject("data").getJSONObject("user_info");
        assertEquals("Mona Lisa", seen.getString("nickname"));
        assertEquals("Painter of smiles", seen.getString("usign"));
    }

    @Test
    public void aPresetFaceAndAnUploadedPictureBecomeTheAvatar() throws Exception {
        Accounts.Account me = mona();
        EditPersonalActivity activity = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
        StandInApp.waitFor(() -> "Acme".equals(activity.companyEdit.getText().toString()));
        activity.avatarImage.performClick();
        PortraitHeadDialogFra dialog = activity.portraitDialog;
        StandInApp.waitFor(() -> dialog.adapter != null && dialog.adapter.getItemCount() > 0);
        RecyclerView faces = layOut(layOut(dialog.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.recycler_view_portrait));
        faces.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_head).performClick();
        Thread.sleep(600);
        activity.saveButton.performClick();
        StandInApp.waitFor(activity::isFinishing);
        assertEquals(StandInApp.server().url() + "/faces/m2.png", me.info.getString("face"));

        // a noble account uploads a picked, cropped picture: the stand-in keeps it and serves it as the face
        UserAccountManager.instance.getCurrentAccount().extInfo = new AccountExtInfo();
        UserAccountManager.instance.getCurrentAccount().extInfo.nobleLevel = 1;
        dialog.imageUploadView.performClick();
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new PortraitHeadDialogFra.CropCallback(dialog).onCropped(Uri.fromFile(picked));
        StandInApp.waitFor(() -> me.info.optString("face").endsWith(".jpg"));
        String face = me.info.getString("face");
        StandInApp.waitFor(() -> face.equals(UserAccountManager.instance.getCurrentAccount().face));
        byte[] served = new URL(face).openStream().readAllBytes();
        assertEquals((byte) 0xFF, served[0]);
        assertEquals((byte) 0xD8, served[1]);
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void companyLongerThanFifteenIsRefused() throws Exception {
        mona();
        EditPersonalActivity activity = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();

        activity.companyEdit.setText("A company of sixteen");
        activity.saveButton.performClick();

        assertEquals(activity.getString(R.string.hint_company_length_invalid), ShadowToast.getTextOfLatestToast());
    }
}
