package app.audio.room.preload;

/**
 * What a swipe layout calls back into when its page is swiped away to be kept in the background;
 * KeepFragmentHolder implements it for the room page.
 */
public interface KeepFragmentCallback {
}
