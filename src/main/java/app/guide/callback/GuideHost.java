package app.guide.callback;

/**
 * 持有者
 */
public interface GuideHost {
}
