package kickout;

import java.util.Objects;

/**
 * User shown in the kick-out list; equal when the uid matches
 */
public class KickOutUser {

    public String uid;
    public String nickname;
    public String avatar;
    public long createTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass never equals a KickOutUser. hashCode uses
        // the same uid to stay consistent.
        if (o == null || KickOutUser.class != o.getClass()) return false;
        KickOutUser user = (KickOutUser) o;
        return Objects.equals(uid, user.uid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

}
