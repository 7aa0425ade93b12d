/*
 * A BeamSeatList typed to InputStateListener, which MessageInputPresenter uses to register and
 * notify its listeners.
 */
package app.chat.input.presenter;

import app.audio.callback.BeamSeatList;

public class InputListenerRegistry extends BeamSeatList<InputStateListener> {


}
