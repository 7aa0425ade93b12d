package com.app.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.app.util.PermissionUtil;

/**
 * Asks for runtime permissions before a page opens (PermissionUtil.startWithPermissions). The
 * extras name the permissions, the page's intent and which permissions are necessary (null: all).
 * Once no necessary permission is denied, the page is started with the caller's result forwarded
 * to it (so the caller's request code needs no handling here) and this screen finishes. A denial
 * shows the settings dialog, whose cancel button closes this screen; coming back from the
 * settings page checks again.
 */
public class PermissionsActivity extends Activity {

    public static final int REQUEST_PERMISSIONS = 0x1001;
    public static final int REQUEST_SETTINGS = 0x1002;

    public String[] permissions;
    public Intent targetIntent;
    public boolean[] necessary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("extra_permission");
        targetIntent = intent.getParcelableExtra("extra_intent");
        necessary = intent.getBooleanArrayExtra("extra_necessary");
        if (permissions == null || targetIntent == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // A recreated screen waits for the answer to the request it already made.
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !PermissionUtil.isAnyPermissionDenied(permissions)) {
            openTarget();
        } else {
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(code, requested, grantResults);
        if (code == REQUEST_PERMISSIONS) {
            checkAndOpen();
        }
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // Back from the app settings page.
        if (code == REQUEST_SETTINGS) {
            checkAndOpen();
        }
    }

    public void checkAndOpen() {
        if (PermissionUtil.isNecessaryPermissionDenied(permissions, necessary)) {
            PermissionUtil.showPermissionDeniedDialog(this, permissions, true, REQUEST_SETTINGS, null);
        } else {
            openTarget();
        }
    }

    /**
     * The page's result goes straight back to whoever started this screen for a result.
     */
    public void openTarget() {
        Intent intent = new Intent(targetIntent);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
