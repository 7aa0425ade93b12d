package com.app.live.activity;

// Job: runtime permission screen (PermissionsActivity) in front of the letter chat's photo picker: grant opens the picker, denial shows the settings dialog.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.app.letter.Gallery.activity.FolderListActivity;
import com.app.util.PermissionUtil;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    private PermissionsActivity openFromPhotoPicker() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        FolderListActivity.start(chat, 1, new ArrayList<>(), 9);
        ShadowActivity.IntentForResult forResult = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), forResult.intent.getComponent().getClassName());
        PermissionsActivity act = Robolectric.buildActivity(PermissionsActivity.class, forResult.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        assertArrayEquals(PermissionUtil.CAMERA_STORAGE_PERMISSIONS, request.requestedPermissions);
        return act;
    }

    @Test
    public void grantedPermissionsOpenThePicker() {
        PermissionsActivity act = openFromPhotoPicker();
        String[] permissions = PermissionUtil.CAMERA_STORAGE_PERMISSIONS;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        act.onRequestPermissionsResult(PermissionsActivity.REQUEST_PERMISSIONS, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(FolderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("max_num", 0));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(act.isFinishing());
    }

    @Test
    public void deniedPermissionsShowSettingsDialogAndCancelCloses() {
        PermissionsActivity act = openFromPhotoPicker();
        String[] permissions = PermissionUtil.CAMERA_STORAGE_PERMISSIONS;
        act.onRequestPermissionsResult(PermissionsActivity.REQUEST_PERMISSIONS, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_DENIED});

        // The picker stays closed.
        for (Intent started; (started = shadowOf(act).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), started.getComponent() != null
                    && FolderListActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertFalse(act.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.permission_btn_cancel).performClick();
        assertTrue(act.isFinishing());
    }
}
