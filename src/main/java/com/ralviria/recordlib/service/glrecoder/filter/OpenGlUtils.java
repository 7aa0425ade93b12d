package com.ralviria.recordlib.service.glrecoder.filter;

import android.opengl.GLES20;

/**
 * OpenGL ES helpers of the recorder's filters. Call them on the thread that owns the GL context.
 */
public class OpenGlUtils {

    /**
     * Deletes the given texture names.
     */
    public static void releaseTexture(int[] textures) {
        if (textures == null || textures.length == 0) {
            return;
        }
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }
}
