/*
 * A pair of callbacks that MessageInputPresenter fires when its message input opens or closes.
 */
package app.chat.input.presenter;

public interface InputStateListener {
    void onInputShown();

    void onInputHidden();
}
