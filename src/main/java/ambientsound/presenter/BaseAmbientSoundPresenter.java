/*
 * Room fragment base for ambient sound presenters, which must implement showPopup.
 */
package ambientsound.presenter;

import app.room.presenter.ambient.AmbientSoundListener;
import app.room.view.RoomBaseFragment;

public abstract class BaseAmbientSoundPresenter extends RoomBaseFragment implements AmbientSoundListener {

    public abstract void showPopup();

}
