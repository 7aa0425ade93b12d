/*
 * Runnable that uploads sixteen floats from offset 0 as one untransposed 4x4 matrix uniform. The
 * array must be column-major and hold at least sixteen values.
 */
package rtc.gl;

import android.opengl.GLES20;

public final class UniformMatrix4fvSetter implements Runnable {
    public final int location;
    public final float[] values;

    @Override
    public final void run() {
        GLES20.glUniformMatrix4fv(location, 1, false, values, 0);
    }

    public UniformMatrix4fvSetter(int location, float[] values) {
        super();
        this.location = location;
        this.values = values;
    }
}
