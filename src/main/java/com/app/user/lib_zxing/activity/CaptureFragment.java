/*
 * Shows a camera preview on a SurfaceView and runs a decode loop over it, keeping the camera in
 * the shared ScanCameraManager singleton. onCreate makes that singleton if it is absent and builds
 * a BatchConfig, whose scheduled future and executor onDestroy cancels and shuts down. Surface
 * callbacks open the driver and start preview when the surface changes, then post to the main
 * thread to create the CaptureHandler or, if one already exists, ask again for preview frames and
 * auto focus. surfaceDestroyed stops preview and releases the camera on a background thread.
 * onDestroy unhooks the camera callbacks, stops the decode thread and drops the handler.
 */
package com.app.user.lib_zxing.activity;

import android.app.Application;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.user.fra.BaseFra;
import com.app.user.lib_zxing.view.ViewfinderView;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.toast.BackgroundExecutor;

import core.app.user.zxing.camera.CameraState;
import core.app.user.zxing.camera.ScanCameraManager;
import core.app.user.zxing.decode.BatchConfig;
import core.app.user.zxing.decode.CaptureHandler;
import core.app.user.zxing.scan.ScanCallback;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;

public class CaptureFragment extends BaseFra implements SurfaceHolder.Callback {

    public static final int defaultValue = 0;
    /**
     * Null until the first successful surfaceChanged creates it, and set back to null in
     * onDestroy; stopDecoding and the posted surface work both check for null before using it.
     */
    public CaptureHandler decodeHandler;
    public ViewfinderView viewfinderView;
    /**
     * Set in surfaceCreated and cleared on a background thread in surfaceDestroyed; surfaceChanged
     * leaves the camera alone while it is false.
     */
    public boolean hasSurface;
    public BatchConfig inactivityTimer;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public ScanCallback scanCallback;
    /**
     * Copied from the manager after openDriver so surfaceDestroyed can stop its preview; the
     * manager's own field is the one that gets released and nulled.
     */
    public Camera camera;
    public SurfaceHolder holder;

    /**
     * Has the decode handler restart decoding; does nothing before the handler exists or after
     * onDestroy has nulled it.
     */
    public void stopDecoding() {
        if (null != decodeHandler) {
            decodeHandler.restartDecoding();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton is created once with the Application context and then reused, so later
        // fragment instances share the same camera manager and its state.
        Application application = getActivity().getApplication();
        if (ScanCameraManager.instance == null) {
            ScanCameraManager.instance = new ScanCameraManager(application);
        }
        hasSurface = false;
        inactivityTimer = new BatchConfig(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any layout_id other than -1 replaces the default layout, and then none of the views
            // below are looked up or wired, so no surface callbacks are registered.
            int layoutId = bundle.getInt("layout_id");
            if (layoutId != -1) {
                this.rootView = inflater.inflate(layoutId, null);
            }
        }
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_capture, null);
            viewfinderView = (ViewfinderView) this.rootView.findViewById(R.id.viewfinder_view);
            surfaceView = (SurfaceView) this.rootView.findViewById(R.id.preview_view);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            // Push buffers were required for camera preview on old platform versions; newer
            // versions ignore this call and pick the type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending scheduled task before shutting the executor down, so that task
        // cannot fire after the fragment is gone.
        ScheduledFuture<?> future = inactivityTimer.future;
        if (future != null) {
            future.cancel(true);
            inactivityTimer.future = null;
        }
        inactivityTimer.executor.shutdown();
        ScanCameraManager cameraManager = ScanCameraManager.instance;
        // Clearing these handlers stops preview frames and auto focus results from being delivered
        // to a decode handler that is about to be dropped.
        cameraManager.previewCallback.handler = null;
        cameraManager.previewCallback.message = 0;
        cameraManager.autoFocusCallback.handler = null;
        cameraManager.autoFocusCallback.message = 0;
        if (decodeHandler != null) {
            decodeHandler.state = 3;
            Camera camera = cameraManager.camera;
            if (camera != null && cameraManager.previewing) {
                try {
                    if (!cameraManager.oneShotPreview) {
                        camera.setPreviewCallback(null);
                    }
                    camera.stopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.d(ScanCameraManager.TAG, "stopPreview Exception = " + e);
                }
                cameraManager.previewCallback.handler = null;
                cameraManager.previewCallback.message = 0;
                cameraManager.autoFocusCallback.handler = null;
                cameraManager.autoFocusCallback.message = 0;
                cameraManager.previewing = false;
            }
            // Sends quit to the decode thread's own handler and joins the thread, so it has
            // finished before the pending succeeded and failed messages are removed and the
            // handler is dropped; no new result can be queued after the join.
            Message.obtain(decodeHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                decodeHandler.decodeThread.join();
            } catch (InterruptedException e) {
                // the decode thread is shutting down anyway
            }
            decodeHandler.removeMessages(R.id.decode_succeeded);
            decodeHandler.removeMessages(R.id.decode_failed);
            decodeHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!hasSurface) {
            hasSurface = true;
        }
        this.holder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        this.holder = surfaceHolder;
        if (!hasSurface) {
            return;
        }
        // onResult may be called on any thread, so its work is posted to the handler inherited
        // from BaseFra before it touches decodeHandler or views.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(final int type, Object data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 1 means the driver opened and preview started; type 2 is ignored
                        // here. The first time, a CaptureHandler is built. On later surface
                        // changes the existing handler is put back to state 1 and asked again for
                        // a preview frame and an auto focus result, then the viewfinder is
                        // redrawn.
                        if (type == 1) {
                            if (decodeHandler == null) {
                                decodeHandler = new CaptureHandler(CaptureFragment.this, null, null, viewfinderView);
                            } else {
                                decodeHandler.state = 1;
                                ScanCameraManager.instance.requestPreviewFrame(decodeHandler.decodeThread.getHandler(), R.id.decode);
                                ScanCameraManager.instance.requestAutoFocus(decodeHandler, R.id.auto_focus);
                                decodeHandler.fragment.viewfinderView.invalidate();
                            }
                        }
                    }
                });
            }
        };
        long startTime = System.currentTimeMillis();
        try {
            // An IOException or RuntimeException from opening the driver or starting preview is
            // logged and reported as type 2, which leaves the decode handler as it was.
            ScanCameraManager.instance.openDriver(surfaceHolder);
            ScanCameraManager cameraManager = ScanCameraManager.instance;
            camera = cameraManager.camera;
            cameraManager.startPreview();
            resultCallback.onResult(1, null);
        } catch (IOException e) {
            e.printStackTrace();
            resultCallback.onResult(2, null);
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            resultCallback.onResult(2, null);
            return;
        }
        long endTime = System.currentTimeMillis();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The whole teardown, including clearing hasSurface, runs on a background executor, so it
        // completes after this method has returned.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                hasSurface = false;
                if (camera != null && camera != null) {
                    try {
                        ScanCameraManager cameraManager2 = ScanCameraManager.instance;
                        if (cameraManager2.previewing) {
                            if (!cameraManager2.oneShotPreview) {
                                camera.setPreviewCallback(null);
                            }
                            camera.stopPreview();
                            ScanCameraManager.instance.previewing = false;
                        }
                    } catch (Exception e) {
                        CommonHelper.printAndLog(e, "surfaceDestroyed stopPreview Exception = ", e, "CaptureFragment");
                    }
                }
                // The camera is released through the manager's field and that field is nulled, so
                // the manager no longer holds a released camera; CameraState is marked inactive
                // first.
                ScanCameraManager cameraManager = ScanCameraManager.instance;
                Camera camera = cameraManager.camera;
                if (camera != null) {
                    CameraState.setActive(false);
                    cameraManager.camera.release();
                    cameraManager.camera = null;
                }
            }
        });
    }
}
