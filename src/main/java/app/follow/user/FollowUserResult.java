package app.follow.user;

/**
 * Class for carrying result of following
 */
public class FollowUserResult {
    /**
     * Fields stay writable; the notifiers set errorCode and relation after construction.
     */
    public int errorCode;
    public int relation;

    public FollowUserResult(String raUserId, int errorCode, int relation) {
        this.errorCode = errorCode;
        this.relation = relation;
    }
}
