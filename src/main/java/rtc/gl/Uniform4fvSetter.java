/*
 * Runnable that uploads the first four floats of the array as one vec4 uniform. It needs at least
 * four values and a current GL context.
 */
package rtc.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class Uniform4fvSetter implements Runnable {
    public final int location;
    public final float[] values;

    @Override
    public final void run() {
        GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
    }

    public Uniform4fvSetter(int location, float[] values) {
        super();
        this.location = location;
        this.values = values;
    }
}
