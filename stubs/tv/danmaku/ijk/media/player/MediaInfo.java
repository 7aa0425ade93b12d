// Stand-in for ijkplayer (tv.danmaku.ijk; no registry serves it): what the player knows of the source.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public IjkMediaMeta mMeta;
}
