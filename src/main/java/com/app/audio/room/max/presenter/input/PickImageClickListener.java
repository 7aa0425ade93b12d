/*
 * Handles the picture button. It takes the image-sending module from the presenter's chat accessor
 * and asks it for photo permission. If permission is granted, it hides the input fragment's
 * keyboard. It returns silently when the accessor, the module or the fragment is missing.
 */
package com.app.audio.room.max.presenter.input;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Consumer;

import com.app.audio.room.module.ModuleType;

import app.room.chat.listener.ChatFraAccessor;
import app.chat.input.presenter.MessageInputPresenter;
import app.chat.photo.PhotoChatBase;

public class PickImageClickListener implements View.OnClickListener {
    public final MessageInputPresenter presenter;

    public PickImageClickListener(MessageInputPresenter messageInputPresenter) {
        this.presenter = messageInputPresenter;
    }

    @Override
    public void onClick(View view) {
        ChatFraAccessor chatFraAccessor = this.presenter.presenter;
        if (chatFraAccessor == null) {
            return;
        }
        // The returned module is cast to PhotoChatBase, so a module of another type would throw
        // here.
        PhotoChatBase photoChatBase = (PhotoChatBase) chatFraAccessor.getModule(ModuleType.Message_Send_Image);
        if (photoChatBase == null) {
            return;
        }
        photoChatBase.requestPhotoPermission(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bool) {
                if (bool.booleanValue()) {
                    MsgInputFragment msgInputFragment = PickImageClickListener.this.presenter.inputFragment;
                    if (msgInputFragment == null) {
                        return;
                    }
                    try {
                        // Hides the keyboard with flag 0, unlike the fragment's HIDE_NOT_ALWAYS,
                        // and leaves the fragment's inputMode unchanged. Failures such as a
                        // detached fragment with no activity are caught and printed.
                        InputMethodManager inputMethodManager = (InputMethodManager) msgInputFragment.getActivity().getSystemService("input_method");
                        msgInputFragment.applyInputStyle();
                        inputMethodManager.hideSoftInputFromWindow(msgInputFragment.editText.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
