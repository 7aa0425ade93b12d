/*
 * Click listener that plays nothing. It only shows the cant_play_audio_in_room string as a short
 * toast, using the context given at construction.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.toast.ToastUtils;

import com.app.livesdk.R;

public final class WhisperPlayAudioClickListener implements View.OnClickListener {

    public final Context context;

    public WhisperPlayAudioClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ToastUtils.show(this.context, R.string.cant_play_audio_in_room, Toast.LENGTH_SHORT);
    }
}
