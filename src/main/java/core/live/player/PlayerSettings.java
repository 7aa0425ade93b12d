package core.live.player;

/**
 * The playback settings a KewlPlayerVideoHolder is given; PlayerSettingsProvider.getDefault() when none.
 */
public class PlayerSettings {
}
