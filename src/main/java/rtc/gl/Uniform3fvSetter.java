/*
 * Runnable that uploads the first three floats of the array as one vec3 uniform. It needs at least
 * three values and a current GL context.
 */
package rtc.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class Uniform3fvSetter implements Runnable {
    public final int location;
    public final float[] values;

    @Override
    public final void run() {
        GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(values));
    }

    public Uniform3fvSetter(int location, float[] values) {
        super();
        this.location = location;
        this.values = values;
    }
}
