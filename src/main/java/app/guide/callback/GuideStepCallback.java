package app.guide.callback;

/**
 * 标记接口，由 GuideStepListener 实现
 */
public interface GuideStepCallback {
}
