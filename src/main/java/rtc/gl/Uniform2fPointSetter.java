/*
 * Runnable that copies a point's x and y into a new two-float array and uploads it as one vec2
 * uniform. The point is read at run time, on the GL thread.
 */
package rtc.gl;

import android.graphics.PointF;
import android.opengl.GLES20;

public final class Uniform2fPointSetter implements Runnable {
    public final PointF point;
    public final int location;

    @Override
    public final void run() {
        PointF point = this.point;
        GLES20.glUniform2fv(location, 1, new float[]{point.x, point.y}, 0);
    }

    public Uniform2fPointSetter(PointF point, int location) {
        super();
        this.point = point;
        this.location = location;
    }
}
