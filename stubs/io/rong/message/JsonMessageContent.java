/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: not an SDK class, the
 * shared part of this stand-in's message bodies. encode() writes the JSON object toJson fills; the
 * byte[] constructors read it back through decode and fromJson.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

abstract class JsonMessageContent extends MessageContent {

    /** Puts this content's fields into json. */
    abstract void toJson(JSONObject json) throws JSONException;

    /** Reads the fields toJson wrote. */
    abstract void fromJson(JSONObject json);

    /** Decodes the bytes encode() makes. */
    void decode(byte[] data) {
        try {
            fromJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            toJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static Uri parse(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }

    static String text(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
