package com.app.audio.room.max.presenter.ambientsound;

import android.view.View;

import ambientsound.presenter.AmbientSoundPopup;

/**
 * Any click on the view it is set on hides the owning popup.
 */
public class AmbientSoundPopWindow$1 implements View.OnClickListener
{
    public final AmbientSoundPopup owner;

    public AmbientSoundPopWindow$1(final AmbientSoundPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hidePopup();
    }
}
