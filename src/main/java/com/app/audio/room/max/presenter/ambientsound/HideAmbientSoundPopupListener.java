/*
 * Hides the given popup on any click of the view it is set on.
 */
package com.app.audio.room.max.presenter.ambientsound;

import android.view.View;

import ambientsound.presenter.AmbientSoundPopup;

public class HideAmbientSoundPopupListener implements View.OnClickListener
{
    public final AmbientSoundPopup owner;

    public HideAmbientSoundPopupListener(final AmbientSoundPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hidePopup();
    }
}
