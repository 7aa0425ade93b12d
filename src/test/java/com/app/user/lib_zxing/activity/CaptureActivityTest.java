package com.app.user.lib_zxing.activity;

// Job: QR scanner (CaptureActivity), opened from the debug switches page: a code in the camera frame is read and handed back as the result.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.app.user.TestSwitchAct;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.toast.BackgroundExecutor;
import server.StandInApp;

import core.app.user.zxing.camera.ScanCameraManager;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void codeInCameraFrameIsReturnedAsResult() throws Exception {
        TestSwitchAct debug = Robolectric.buildActivity(TestSwitchAct.class).setup().get();
        debug.findViewById(R.id.qrcode).performClick();
        Intent intent = shadowOf(debug).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        CaptureActivity act = controller.get();
        CaptureFragment fragment = (CaptureFragment) act.getSupportFragmentManager()
                .findFragmentById(R.id.fl_zxing_container);
        // The preview surface comes up: the camera opens and frames are asked for.
        SurfaceHolder holder = fragment.surfaceView.getHolder();
        fragment.surfaceCreated(holder);
        fragment.surfaceChanged(holder, 0, 480, 640);
        shadowOf(act.getMainLooper()).idle();
        Camera camera = ScanCameraManager.instance.camera;
        assertNotNull(camera);
        assertTrue(shadowOf(camera).isPreviewing());
        assertNotNull(fragment.decodeHandler);

        // One landscape frame whose middle holds a QR code (the frame is read turned to portrait).
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode("https://example.com/hello", BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // portrait row x, column (height - 1 - y)
                int row = x - (width - side) / 2;
                int col = (height - 1 - y) - (height - side) / 2;
                if (row >= 0 && row < side && col >= 0 && col < side && code.get(col, row)) {
                    frame[x + y * width] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        StandInApp.waitFor(act::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("https://example.com/hello", result.getStringExtra("result_string"));
        assertEquals("https://example.com/hello", ShadowToast.getTextOfLatestToast());
        // Closing the page stops the decoder and gives the camera back.
        fragment.surfaceDestroyed(holder);
        controller.pause().stop().destroy();
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
        assertTrue(shadowOf(camera).isReleased());
    }
}
