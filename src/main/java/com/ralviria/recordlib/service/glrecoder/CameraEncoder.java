package com.ralviria.recordlib.service.glrecoder;

/**
 * Camera recorder of the sticker engine. Only its face detection listener type is named by the
 * code: RecordControl.setFaceDetectListener takes one.
 */
public class CameraEncoder {

    /**
     * Told about face detection on the camera frames; no caller reads a result from it yet.
     */
    public interface FaceDetectListener {
    }
}
