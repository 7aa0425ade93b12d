// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it): this build captures nothing.
package com.lanvitor.rtc.internal.capture;

import android.graphics.SurfaceTexture;

public class Camera2Capture {
    public SurfaceTexture mPreviewSurfaceTexture;
}
