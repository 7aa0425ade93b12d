package app.main.live.dialog.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.live.activity.adapter.AudioEmotionAdapter;
import com.app.live.activity.dialog.AudioEmotionDialog;

import app.audio.callback.PairConsumer;
import app.core.live.splash.OnEmotionSelectListener;
import app.live.splash.CodeTextPair;

import java.util.List;

/**
 * Fills the emotion picker once its list is known: the spinner goes, and either the grid of
 * emotions (four a row) or the "no emotion" text shows. The list, not the flag, decides, since
 * the loader passes true in every case. Taps go to the dialog's listener when it handles emotion
 * picks.
 */
public class EmotionListCallback implements PairConsumer<Boolean, List<CodeTextPair>> {

    public static final int SPAN_COUNT = 4;

    public final AudioEmotionDialog dialog;

    public EmotionListCallback(AudioEmotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Boolean loaded, List<CodeTextPair> emotions) {
        if (dialog.progressBar != null) {
            dialog.progressBar.setVisibility(View.GONE);
        }
        if (dialog.emotionsView == null || dialog.emptyView == null) {
            return;
        }
        if (emotions == null || emotions.isEmpty()) {
            dialog.emotionsView.setVisibility(View.GONE);
            dialog.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        dialog.emptyView.setVisibility(View.GONE);
        dialog.emotionsView.setVisibility(View.VISIBLE);
        OnEmotionSelectListener listener = dialog.callback instanceof OnEmotionSelectListener
                ? (OnEmotionSelectListener) dialog.callback : null;
        AudioEmotionAdapter adapter = new AudioEmotionAdapter(listener);
        adapter.emotions = emotions;
        dialog.emotionAdapter = adapter;
        dialog.emotionsView.setLayoutManager(new GridLayoutManager(dialog.emotionsView.getContext(), SPAN_COUNT));
        dialog.emotionsView.setAdapter(adapter);
    }
}
