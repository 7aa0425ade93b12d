package app.sticker.engine;

import android.content.Context;

import com.app.show.pages.photo.camera.face.StickerBean;
import com.ralviria.recordlib.service.core.KsyRecordClient;
import com.ralviria.recordlib.service.glrecoder.CameraEncoder;

/**
 * Camera preview and recording control; as a KsyRecordClient.PreviewFrameCallback it also receives
 * preview frames from the recorder.
 */
public interface RecordControl extends KsyRecordClient.PreviewFrameCallback {

    /**
     * onResume, onPause and onDestroy carry the host lifecycle into the control; release below is
     * a separate call.
     */
    void onResume();

    void onPause();

    void onDestroy();

    /**
     * start preview
     */
    void startPreview();

    /**
     * stop preview
     */
    void stopPreview();

    /**
     * check if record is started
     * @return true if record is started, false if not started
     */
    boolean isStarted();

    /**
     * call when video recording start/stop
     * @param isRecording true start video recording, false stop video recording
     */
    void setRecording(boolean isRecording);

    /**
     * apply sticker for face
     */
    void applySticker(String stickerUrl, StickerBean stickerBean);

    /**
     * set filter params
     */
    void setFilterParam(int filterIndex, int progress);

    /**
     * get fit target size based on ori size
     * @param width the preview width
     * @param height the preview height
     */
    int chooseSize(int width, int height);

    /**
     * set the listener for record control event
     */
    void setListener(ClientListener listener);

    /**
     * set the listener for the face detection
     */
    void setFaceDetectListener(CameraEncoder.FaceDetectListener listener);

    /**
     * set the face detect enable or not
     */
    void setFaceDetection(boolean isSupport);

    /**
     * get the camera of front/rear
     */
    int getCameraId(int index, int cameraId);

    /**
     * check the camera is support
     */
    boolean isSupported(Context context);

    /**
     * set the camera zoom rate
     */
    void setZoom(int cameraId, float rate);

    void release();
}
