/*
 * Holds one user entry from the user-list response, including its reminder state.
 */
package d.a.v0.userlist.model;

public class UserListItem {
    public String uid;
    public String nickname;
    public String face;
    public int contribution;
    public int remindState;
}
