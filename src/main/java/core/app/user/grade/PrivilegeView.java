package core.app.user.grade;

/**
 * A view that shows a user's privileges next to the name: level, VIP and reseller badges, gender
 * and age. Each setter returns the view so calls can be chained.
 */
public interface PrivilegeView {
    PrivilegeView setVipClickable(boolean vipClickable);

    PrivilegeView setVipImageUrl(String url);

    PrivilegeView setLevel(int level, String url);

    PrivilegeView setResellerImage(String url);

    PrivilegeView setGenderAge(String age, String gender);

    PrivilegeView setPrivilege(String privilegeTag, int vipType);

    PrivilegeView setVisible(boolean visible);

    PrivilegeView bindRoom(String roomId, int source);

    PrivilegeView setNameplate(String url);

    PrivilegeView setDecoration(String url, int type);

    PrivilegeView setExtra(String extra);
}
