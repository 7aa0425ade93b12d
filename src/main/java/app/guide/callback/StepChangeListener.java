package app.guide.callback;

/**
 * GuideStepListener calls this with the index of the step being left.
 */
public interface StepChangeListener {
    /**
     * 切换步骤时触发
     *
     * @param current current step index
     */
    void onStepChanged(int current);
}
