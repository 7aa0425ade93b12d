/*
 * Runnable that uploads the first two floats of the array as one vec2 uniform. It needs at least
 * two values and a current GL context.
 */
package rtc.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class Uniform2fvSetter implements Runnable {
    public final int location;
    public final float[] values;

    @Override
    public final void run() {
        GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values));
    }

    public Uniform2fvSetter(int location, float[] values) {
        super();
        this.location = location;
        this.values = values;
    }
}
