/*
 * A fragment dialog that lists emotions. createDialog builds a swipe-enabled, modal popup with its
 * own window animation. onCreate sets the window size, gets an EmotionViewModel, and looks up the
 * list, indicator, empty-text and progress views. The emotion data comes from the view model's
 * cached list when that list is non-empty; otherwise it comes from an EmojiListRequest. In both
 * cases it ends up in one EmotionListCallback, so cached and fetched data go down the same path.
 */
package com.app.live.activity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.emotion.EmotionViewModel;
import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.live.activity.adapter.AudioEmotionAdapter;
import com.app.live.activity.adapter.EmotionPageIndexAdapter;
import com.app.livesdk.R;

import app.core.base.util.DensityUtil;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.live.splash.CodeTextPair;
import app.live.splash.PlaceholderListener;
import app.main.live.dialog.listener.EmotionListCallback;
import app.room.emotion.EmotionDataListener;
import emoji.list.EmojiListRequest;

import java.util.List;

public class AudioEmotionDialog extends LMDialogFragmentProxy {
    public static final String TAG = AudioEmotionDialog.class.getSimpleName();
    public boolean destroyed = false;
    public PlaceholderListener callback;

    public RecyclerView emotionsView;
    public RecyclerView indicatorView;
    public TextView emptyView;
    public ProgressBar progressBar;

    public AudioEmotionAdapter emotionAdapter;
    public EmotionPageIndexAdapter pageIndexAdapter;

    public EmotionViewModel viewModel;

    public AudioEmotionDialog(PlaceholderListener callback) {
        super();
        this.callback = callback;
    }


    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder swipeableBuilder = new PopupDialog.Builder(context);
        swipeableBuilder.setContentLayout(R.layout.dialog_audio_emotion);
        // The basic builder is wrapped; swipe handling, the animation style and modality are set
        // on the wrapper, and the wrapper creates the dialog.
        PopupDialog.SwipeableBuilder dialogBuilder = new PopupDialog.SwipeableBuilder(swipeableBuilder, 2);
        dialogBuilder.swipeEnabled = true;
        dialogBuilder.windowAnimations = R.style.bonus_dialog_anim;
        dialogBuilder.setModal(true);
        return dialogBuilder.create();
    }

    /**
     * Sets the window to full width and 224 dp high before any view lookup. The cast requires the
     * window owner to implement WindowSizer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(224.0F));

        // Created only once and reused if onCreate runs again. ViewModelProvider(this) scopes it
        // to this owner, so its cached emotions can serve later openings.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(EmotionViewModel.class);
        }
        progressBar = (ProgressBar) findView(R.id.progress_bar);
        emotionsView = (RecyclerView) findView(R.id.rv_emotions);
        indicatorView = (RecyclerView) findView(R.id.rv_indicator);
        emptyView = (TextView) findView(R.id.tv_no_emotion);


        final EmotionViewModel model = viewModel;
        final EmotionListCallback callback = new EmotionListCallback(this);
        // Use the cached emotion list when present, otherwise request it
        List<CodeTextPair> emotions = model.emotions;
        // A null list and an empty list both lead to a network request. A non-empty cache is
        // delivered right away with TRUE as the first argument.
        if (emotions != null && !emotions.isEmpty()) {
            callback.accept(Boolean.TRUE, model.emotions);
        } else {
            // The listener gets the view model as well as the callback. The request goes out
            // through the shared HttpManager instance.
            EmojiListRequest request = new EmojiListRequest(new EmotionDataListener(model, callback));
            HttpManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onShow() {
        destroyed = true;
    }
}
