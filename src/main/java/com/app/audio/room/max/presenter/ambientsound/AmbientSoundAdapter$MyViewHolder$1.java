package com.app.audio.room.max.presenter.ambientsound;

import android.view.View;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundSendRequest;
import com.app.common.http.HttpManager;

import app.net.request.UserAccountManager;
import ambientsound.presenter.AmbientSoundItem;
import ambientsound.presenter.AmbientSoundAdapterListener;
import ambientsound.presenter.AmbientSoundPopup;
import ambientsound.presenter.AmbientSoundPresenter;
import ambientsound.presenter.SendResultCallback;
import ambientsound.presenter.SendResultHandler;

import java.util.Objects;

/**
 * Click on a sound item. It disables the sound list and posts the chosen sound to the room.
 */
public class AmbientSoundAdapter$MyViewHolder$1 implements View.OnClickListener {

    public final AmbientSoundAdapter.MyViewHolder holder;
    public final AmbientSoundAdapter.AmbientSoundItem item;

    public AmbientSoundAdapter$MyViewHolder$1(AmbientSoundAdapter.MyViewHolder holder, AmbientSoundAdapter.AmbientSoundItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AmbientSoundAdapter.SoundListener listener = holder.getAdapter().listener;
        // Nothing happens if there is no listener, the item is disabled, or the popup has no click
        // listener.
        if (listener != null) {
            AmbientSoundAdapter.AmbientSoundItem item = this.item;
            // Assumes the adapter listener is an AmbientSoundAdapterListener. Any other type
            // throws ClassCastException.
            AmbientSoundAdapterListener adapterListener = (AmbientSoundAdapterListener) listener;
            if (item.enabled) {
                AmbientSoundPopup.PopupCallback clickListener = adapterListener.owner.listener;
                if (clickListener != null) {
                    AmbientSoundItem sound = item.sound;
                    AmbientSoundPresenter.PopupCallbackImpl popupListener = (AmbientSoundPresenter.PopupCallbackImpl) clickListener;
                    AmbientSoundPresenter presenter = popupListener.owner;
                    SendResultHandler handler = new SendResultHandler(popupListener, sound);
                    // A null presenter throws here, before the sounds are disabled or the request
                    // is sent.
                    Objects.requireNonNull(presenter);
                    // Disable all sounds until the send request has answered
                    popupListener.popup.setEnabled(false);
                    // The sender is the current account's user id and the room is the presenter's
                    // roomId. The response is routed through SendResultCallback to the handler.
                    AmbientSoundSendRequest request = new AmbientSoundSendRequest(UserAccountManager.instance.getUserId(), presenter.roomId,
                            sound.soundName, sound.duration, new SendResultCallback(presenter, handler));
                    HttpManager.getInstance().sendMessage(request);
                }
            }
        }
    }
}
