/*
 * Takes an AudioEmotionPresenter but keeps no reference to it, and onResult ignores every event.
 */
package app.room.emotion;

import feed.ResultCallback;

public class EmotionPresenterListener implements ResultCallback {

  public EmotionPresenterListener(AudioEmotionPresenter audioEmotionPresenter) {

  }

  @Override
  public void onResult(int eventId, Object o) {

  }
}
