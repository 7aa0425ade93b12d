/*
 * Runnable that uploads a whole float array to a float uniform array, so the element count equals
 * values.length. It must run on a thread with a current GL context.
 */
package rtc.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class Uniform1fvSetter implements Runnable {
    public final int location;
    public final float[] values;

    @Override
    public final void run() {
        GLES20.glUniform1fv(location, values.length, FloatBuffer.wrap(values));
    }

    public Uniform1fvSetter(int location, float[] values) {
        super();
        this.location = location;
        this.values = values;
    }
}
