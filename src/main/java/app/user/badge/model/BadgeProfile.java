/*
 * Holds the nickname, badge count, badge URL and two badge lists filled by
 * BadgeApi.parseBadgeProfile.
 */
package app.user.badge.model;

import java.util.ArrayList;

public class BadgeProfile {


    public String nickname;
    public String badgeUrl;
    public int badgeCount;
    public ArrayList<BadgeItem> honorList;
    public ArrayList<BadgeItem> activityList;



}
