/*
 * Runnable that uploads nine floats from offset 0 as one untransposed 3x3 matrix uniform. The
 * array must therefore be column-major and hold at least nine values.
 */
package rtc.gl;

import android.opengl.GLES20;

public final class UniformMatrix3fvSetter implements Runnable {
    public final int location;
    public final float[] values;

    @Override
    public final void run() {
        GLES20.glUniformMatrix3fv(location, 1, false, values, 0);
    }

    public UniformMatrix3fvSetter(int location, float[] values) {
        super();
        this.location = location;
        this.values = values;
    }
}
