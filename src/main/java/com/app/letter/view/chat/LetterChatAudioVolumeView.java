/*
 * Shows either a cancel prompt or the audio group with its volume meter, chosen by setCancel, and
 * forwards volume levels to AudioVolumeView.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.chatview.R;

public class LetterChatAudioVolumeView extends FrameLayout {
    public View cancelView;
    public AudioVolumeView volumeView;
    public View audioGroup;

    public boolean cancelled = false;

    public LetterChatAudioVolumeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public LetterChatAudioVolumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_letterchat_audio_volume, this);

        cancelView = findViewById(R.id.txt_cancel);
        volumeView = (AudioVolumeView) findViewById(R.id.view_volume);
        audioGroup = findViewById(R.id.group_audio);
    }


    /**
     * Returns early when the value is unchanged, so repeated calls do no view work. Because
     * cancelled starts false, a first setCancel(false) leaves the layout's own visibilities in
     * place.
     */
    public void setCancel(boolean b) {
        if (b == cancelled) return;

        cancelled = b;
        cancelView.setVisibility(b ? View.VISIBLE : View.GONE);
        audioGroup.setVisibility(cancelled ? View.GONE : View.VISIBLE);
    }


    public void setVolume(int volume) {
        // Has no effect when the layout lacks the volume view.
        if (volumeView != null)
            volumeView.setVolume(volume);
    }
}
