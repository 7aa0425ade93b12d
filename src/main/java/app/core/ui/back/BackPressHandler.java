package app.core.ui.back;

/**
 * A page that may consume the back press before its host handles it.
 */
public interface BackPressHandler {

    /** Returns true when this page consumed the back press. */
    boolean isInterceptBack();
}
