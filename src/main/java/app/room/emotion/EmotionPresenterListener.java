package app.room.emotion;

import app.live.net.callback.ResultCallback;

public class EmotionPresenterListener implements ResultCallback {

  public EmotionPresenterListener(AudioEmotionPresenter audioEmotionPresenter) {

  }

  @Override
  public void onEvent(int eventId, Object o) {

  }
}
