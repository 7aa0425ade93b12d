package app.core.live.splash;

/**
 * Told that an emotion was picked in the emotion grid; the room's emotion presenter supplies it
 * (AudioEmotionPresenter.EmotionClickListener), and the grid reads the presenter from it.
 */
public interface OnEmotionSelectListener {
}
