/*
 * A GiftAnimResult built by the superclass constructor from the first three arguments.
 */
package app.animation.task.result;

public class GiftAnimResultWithFlag extends GiftAnimResult {
    public GiftAnimResultWithFlag(int result, int errCode, int failAnimationType, boolean flag) {
        super(result, errCode, failAnimationType);
    }
}
