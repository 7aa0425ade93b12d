/*
 * Holds one badge parsed by fromJson, which uses opt getters, so absent keys become empty strings
 * or 0 instead of throwing. The badge_get_ways value is itself a JSON array string, flattened into
 * getWays with one entry per line.
 */
package app.user.badge.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class BadgeItem {

    public String badgeId;
    public String badgeName;
    public String badgeDescription;
    public String badgeUrl;
    public String getWays;
    public String getBadgeUrl;
    public String adornBadgeUrl;
    public String leftTime;
    public int isDress;
    public int hasGet;


    public static BadgeItem fromJson(JSONObject json) {
        BadgeItem res = new BadgeItem();
        res.badgeId = json.optString("badgeid");
        res.badgeName = json.optString("badgename");
        res.badgeDescription = json.optString("badge_dis");
        res.badgeUrl = json.optString("badge_url");
        res.getBadgeUrl = json.optString("get_badge_url");
        res.adornBadgeUrl = json.optString("adorn_badge_url");

        // The ways to get a badge arrive as a JSON array string; join them line by line
        String getWaysStr = json.optString("badge_get_ways");
        StringBuilder stringBuilder = new StringBuilder("");
        if(getWaysStr!=null&&!getWaysStr.isEmpty())
        {
           try{
               JSONArray array=new JSONArray(getWaysStr);
               if(array.length()>0)
               {
                   for(int i=0;i<array.length();i++)
                   {
                       // Each entry ends with a newline, so ["a","b"] becomes "a\nb\n".
                       stringBuilder.append(array.get(i)+"\n");
                   }
               }
           }catch (Exception e){e.printStackTrace();}
        }

        // A value that does not parse as an array leaves getWays empty.
        res.getWays =stringBuilder.toString();
        res.leftTime=(json.optString("badge_left_time"));
        res.isDress=(json.optInt("is_dress"));
        res.hasGet=(json.optInt("has_get"));
        return res;
    }


}
