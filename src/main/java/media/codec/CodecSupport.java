/*
 * Checks lazily and only once whether the device has a decoder for AVC video, and caches the
 * result in static fields. It also records whether a decoder for "video/mp4v-es" exists.
 * isAvcSupported uses double-checked locking, so only the first caller scans the codec list and
 * later callers read the cached flag.
 */
package media.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class CodecSupport {

    /**
     * Set last inside the lock. Because it is a volatile write, any thread that reads true also
     * sees the final values of the two plain flags written before it.
     */
    public static volatile boolean checked;
    /**
     * These hold their real values only after isAvcSupported has run once; before that
     * hasMpeg4Decoder reads false whatever the device has.
     */
    public static boolean hasAvcDecoder, hasMpeg4Decoder;

    public static boolean isAvcSupported() {
        if (!checked) {
            synchronized (CodecSupport.class) {
                if (!checked) {
                    int codecCount = MediaCodecList.getCodecCount();
                    MediaCodecInfo codecInfo;
                    if (codecCount > 0) {
                        for (int index = 0; index < codecCount; index++) {
                            codecInfo = MediaCodecList.getCodecInfoAt(index);
                            if (!codecInfo.isEncoder()) {
                                String[] types = codecInfo.getSupportedTypes();
                                for (int i = 0; i < types.length; i++) {
                                    // Encoders are skipped. Each flag is set at most once, and the
                                    // scan goes on after AVC is found so both formats can still be
                                    // detected.
                                    if (!hasAvcDecoder && types[i].equalsIgnoreCase("video/avc")) {
                                        hasAvcDecoder = true;
                                    } else if (!hasMpeg4Decoder && types[i].equalsIgnoreCase("video/mp4v-es")) {
                                        hasMpeg4Decoder = true;
                                    }
                                }
                            }
                        }
                    }
                    checked = true;
                }
            }
        }
        return hasAvcDecoder;
    }
}
