/*
 * Provides query column names and a duration string for listing local audio, plus helpers that
 * format a track's length and clean a file name for display.
 */
package app.audio.room.music.beam;

import app.common.helper.CommonHelper;
import app.util2.AppUtils;

import java.util.concurrent.TimeUnit;

public class MusicUtil {
    public static final String[] PROJECTION = {"_id", "_display_name", "album", "artist", "duration", "_size", "_data", "mime_type"};
    /**
     * The conversion goes from milliseconds to milliseconds, so the single entry is "900".
     */
    public static final String[] DEFAULT_DURATION = {String.valueOf(TimeUnit.MILLISECONDS.convert(900, TimeUnit.MILLISECONDS))};



    /**
     * Input up to 1000 ms gives "00:01". Otherwise the remainder second is shown plus one, and a
     * zero remainder shows "01". Examples: 61500 ms is 61 s, or 1 min 1 s, giving "01:02"; 120000
     * ms is 2 min 0 s, giving "02:01".
     */
    public static String formatDuration(long durationMillis) {
        if (durationMillis <= 1000) {
            return "00:01";
        }
        long secondsTotal = durationMillis / 1000;
        long minutes = secondsTotal / 60;
        long seconds = secondsTotal % 60;
        String minutePart = minutes < 10 ? CommonHelper.concatLong("0", minutes) : "" + minutes;
        String secondPart;
        if (seconds == 0) {
            secondPart = "01";
        } else {
            long nextSecond = seconds + 1;
            secondPart = nextSecond < 10 ? CommonHelper.concatLong("0", nextSecond) : "" + nextSecond;
        }
        return CommonHelper.concat3b(minutePart, ":", secondPart);
    }

    /**
     * Null or empty input yields null. Underscores become spaces and the mp3 suffix is dropped, so
     * "my_song.mp3" becomes "my song".
     */
    public static String cleanFileName(String name) {
        if (AppUtils.isNullOrEmpty(name)) {
            return null;
        }
        String replacedSpaces = ("" + name).replaceAll("_", " ");
        if (replacedSpaces.endsWith(".mp3")) {
            return replacedSpaces.replaceAll(".mp3", "");
        }
        return replacedSpaces;
    }

    /**
     * Declares no methods; LiveMusicManager casts to BeamMusicModule.PlaybackStateListener to call
     * its start and stop hooks.
     */
    public interface PlaybackCallback {

    }
}
