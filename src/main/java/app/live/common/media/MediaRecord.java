package app.live.common.media;

/**
 * What the media store knows about one picked item: its display name, e.g. "IMG_0001.jpg".
 */
public class MediaRecord {

    public String fileName;

    @Override
    public String toString() {
        return "MediaRecord{fileName='" + fileName + "'}";
    }
}
