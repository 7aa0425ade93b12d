/*
 * Applicant record built from a JSON object by parse, which reads each field with optString or
 * optInt, so a missing key yields a default instead of an exception. Equality and hashing use uid
 * alone, so two records for the same uid match in collections even when their other fields differ.
 */
package app.room.beam.apply.ui;

import java.util.Objects;

import org.json.JSONObject;

public class BeamApplyUser {
    public String uid;
    public String nickname;
    public String face;
    public String badgeUrl;
    public String avatarBorderUrl;
    public int sex;
    public int age;
    public int level;
    public String nobleMedal;

    public static BeamApplyUser parse(JSONObject info) {
        // A null JSON object gives a null user, so callers must check the return value.
        if (info == null) {
            return null;
        }

        BeamApplyUser user = new BeamApplyUser();
        user.uid = info.optString("uid");
        user.nickname = info.optString("nickname");
        user.face = info.optString("face");
        user.badgeUrl = info.optString("badge_url");
        user.avatarBorderUrl = info.optString("avatar_border_url");
        int nobleLevel = info.optInt("noble_level");
        user.sex = info.optInt("sex");
        user.age = info.optInt("age");
        // level defaults to -1 when the key is missing or not numeric, while sex and age default
        // to 0.
        user.level = info.optInt("level", -1);
        user.nobleMedal = info.optString("noble_medal");
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a plain
        // BeamApplyUser.
        if (o == null || BeamApplyUser.class != o.getClass()) return false;
        BeamApplyUser that = (BeamApplyUser) o;
        return Objects.equals(uid, that.uid);
    }

    @Override
    public int hashCode() {
        // Hashes only uid, matching equals, so equal users always land in the same hash bucket.
        return Objects.hash(uid);
    }
}
