/*
 * Static show and hide entry points that take an InputStateListener and change no state.
 */
package app.chat.input.presenter;

public final class InputVisibilityHelper {

    public static void onShow(InputStateListener listener) {

    }

    public static void onHide(InputStateListener listener) {

    }
}
