// Stand-in for ijkplayer (tv.danmaku.ijk; no registry serves it): the source's stream metadata.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public IjkStreamMeta mAudioStream;
    public IjkStreamMeta mVideoStream;

    public static class IjkStreamMeta {
        public long mChannelLayout;
        public int mSampleRate;
    }
}
