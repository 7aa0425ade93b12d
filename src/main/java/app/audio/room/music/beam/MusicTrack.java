/*
 * Holds one audio track, built either from MediaStore fields or from the JSON that toString
 * produces, with mutable flags for selection, playback and current position. Identity is id, title
 * and path, so equal tracks from different sources find each other in lists. toString leaves out
 * uri, progress and the flags. The JSON constructor rebuilds uri from the id on the external audio
 * content URI, and its flags start false.
 */
package app.audio.room.music.beam;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicTrack {
    public final String album;
    public final String artist;
    public final String dataPath;
    public final int duration;
    public final long id;
    public final long size;
    public final String title;
    /**
     * Not final, and it is what the processor plays; dataPath is only checked for an existing mp3
     * file.
     */
    public Uri uri;
    /**
     * Set from onMusicProgress, narrowed from long to int.
     */
    public int progress;
    public boolean selected = false;
    public boolean playing = false;
    public boolean current = false;

    public MusicTrack(long id, String title, String dataPath, String album, String artist, int duration, long size, Uri uri) {
        this.id = id;
        this.title = title;
        this.dataPath = dataPath;
        this.album = album;
        this.artist = artist;
        this.duration = duration;
        this.size = size;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || MusicTrack.class != other.getClass()) {
            return false;
        }
        MusicTrack track = (MusicTrack) other;
        return this.id == track.id && Objects.equals(this.title, track.title) && Objects.equals(this.dataPath, track.dataPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.title, this.dataPath);
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        // A put failure is only logged, and the fields written before it are still returned.
        try {
            obj.put("id", this.id);
            obj.put("title", this.title);
            obj.put("dataPath", this.dataPath);
            obj.put("album", this.album);
            obj.put("artist", this.artist);
            obj.put("duration", this.duration);
            obj.put("size", this.size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public MusicTrack(JSONObject jsonObject) {
        // Missing keys fall back to the org.json defaults, 0 for numbers and an empty string for
        // text.
        this.id = jsonObject.optLong("id");
        this.title = jsonObject.optString("title");
        this.dataPath = jsonObject.optString("dataPath");
        this.album = jsonObject.optString("album");
        this.artist = jsonObject.optString("artist");
        this.duration = jsonObject.optInt("duration");
        this.size = jsonObject.optLong("size");
        this.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.id);
    }
}
