/*
 * Opens the emotion picker dialog and plays interactive emotion animations over the seat of the
 * user who sent them. onViewCreated2 has to run before the dialog is shown: it fetches the child
 * fragment manager, registers this presenter as a user listener and gets the EmotionViewModel
 * shared through the host activity. Each incoming interact message is added straight to the
 * MessageManager from getMicModel(), queued while its seat's view group is visible, or animated;
 * an animated message is added when its animation starts. pendingMessages is drained one second
 * after each animation ends.
 */
package app.room.emotion;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import room.message.flow.MessageManager;
import audio.room.AudioRoomCallbacks;
import app.live.splash.PlaceholderListener;
import app.core.live.splash.OnEmotionSelectListener;
import com.app.audio.room.max.presenter.emotion.EmotionViewModel;
import com.app.live.activity.dialog.AudioEmotionDialog;
import com.app.livesdk.R;
import com.app.view.AudioEmotionAnimView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioEmotionPresenter extends BaseEmotionPresenter {

  /**
   * Created with the no-argument constructor, it uses the looper of the constructing thread, and
   * the delayed queue drain runs there.
   */
  public final Handler handler = new Handler();
  public EmotionViewModel viewModel;
  public AudioEmotionDialog emotionDialog;
  public FragmentManager fragmentManager;
  /**
   * 表情等待列队
   */
  public List<AudioInteractMsgContent> pendingMessages = new ArrayList<>();
  /**
   * Built once per presenter and reused for every dialog this presenter opens.
   */
  public PlaceholderListener dialogListener = new EmotionClickListener(this);

  /**
   * Handed to the emotion dialog; its adapter takes a picked emotion to this presenter, which
   * closes the dialog and sends the emotion to the room.
   */
  public static class EmotionClickListener implements PlaceholderListener, OnEmotionSelectListener {
    public final AudioEmotionPresenter presenter;

    public EmotionClickListener(AudioEmotionPresenter presenter) {
      this.presenter = presenter;
    }
  }

  public AudioEmotionPresenter() {
    AppUtils.logRoomMessage("RoomLogUtils_BeamLog_EmotionPresenter", "create = " + hashCode(), false);
  }

  @Override public void showEmotionDialog() {
    if (presenter == null) {
      return;
    }
    // A new dialog is made on each call, and any earlier one is dismissed first, so at most one
    // dialog from this presenter is showing.
    if (emotionDialog != null) {
      emotionDialog.dismiss();
    }
    emotionDialog = new AudioEmotionDialog(dialogListener);
    emotionDialog.viewModel = viewModel;
    emotionDialog.show2(fragmentManager, AudioEmotionDialog.TAG);
  }

  public void sendInteractResult(AudioInteractMsgContent content) {
    if (presenter == null) return;
    MessageManager messageManager = presenter.getMicModel();
    if (messageManager != null) {
      messageManager.addMessage(content);
    }
  }

  /**
   * Requires viewGroup to contain emotionAnimInteract and emotionAnimResult. A visible viewGroup
   * marks the seat busy until the delayed runnable hides it.
   */
  public final void playEmotionAnim(final ViewGroup viewGroup, final AudioInteractMsgContent content) {
    viewGroup.setVisibility(View.VISIBLE);
    final AudioEmotionAnimView animView = viewGroup.findViewById(R.id.emotionAnimInteract);
    animView.setVisibility(View.VISIBLE);
    final SimpleDraweeView resultView = viewGroup.findViewById(R.id.emotionAnimResult);
    resultView.setImageURI(content.getResultUrl());
    animView.loadAnimation(content.getInteractUrl(), 1, new AudioEmotionAnimView.AnimationCallback() {
      @Override
      public void onAnimationStart() {
        // 动画播放时，发送交互消息
        sendInteractResult(content);
      }

      @Override
      public void onAnimationEnd() {
        animView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            viewGroup.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            AudioRoomCallbacks store = presenter.getRoomDataStore();
            if (store == null) {
              return;
            }
            Iterator<AudioInteractMsgContent> iterator = pendingMessages.iterator();
            while (iterator.hasNext()) {
              AudioInteractMsgContent next = iterator.next();
              ViewGroup seatGroup = store.findViewGroup(next.getUid());
              // Only GONE seats replay. A seat started here becomes VISIBLE, so a second queued
              // message for the same uid stays queued until the next drain.
              if (seatGroup != null && seatGroup.getVisibility() == View.GONE) {
                playEmotionAnim(seatGroup, next);
                iterator.remove();
              }
            }
          }
        }, 1000);
      }
    });
  }

  @Override
  public void onAudioInteract(AudioInteractMsgContent content) {
    if (content == null) {
      return;
    }
    if (presenter == null) {
      return;
    }
    AudioRoomCallbacks store = presenter.getRoomDataStore();
    if (store == null) {
      sendInteractResult(content);
      return;
    }
    ViewGroup viewGroup = store.findViewGroup(content.getUid());
    // A missing seat view sends the message without animation; a VISIBLE one means an animation is
    // already running there.
    if (viewGroup != null) {
      if (viewGroup.getVisibility() == View.VISIBLE) {
        // 加入等待列队
        pendingMessages.add(content);
      } else {
        playEmotionAnim(viewGroup, content);
      }
    } else {
      sendInteractResult(content);
    }
  }

  @Override public void onViewCreated2(@NonNull View rootView) {
    this.rootView = rootView;
    // Unlike the other methods, this one uses presenter without a null check, so presenter must be
    // set before it runs.
    fragmentManager = presenter.getChildFragments();
    presenter.fragment.addUserListener(this);
    viewModel = new ViewModelProvider(presenter.getHostActivity()).get(EmotionViewModel.class);
  }
}
