/*
 * Turns a JSON payload of room audience users into a Serializable holder with the parsed user list
 * and the "total" and "history_total" counts, kept as strings. parse(JSONObject) walks the
 * "user_list" array and hands each element to SimpleUserInfo.parse, keeping only non-null results.
 * The second parse overload maps one SimpleUserInfo onto a JoinChatRoomMsgContent by copying
 * profile fields across. The join-message list is only set through its setter; parse leaves it
 * null.
 */
package com.app.audio.bean;

import androidx.annotation.NonNull;

import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceListInfo implements Serializable
{
    public static final String TAG = "AudienceListInfo";
    private List<SimpleUserInfo> userInfoList;
    private List<JoinChatRoomMsgContent> joinChatRoomMsgContentList;
    /**
     * Both counts keep the raw text of the payload and are never converted to numbers in this
     * class.
     */
    private String total;
    private String historyTotal;

    public AudienceListInfo()
    {
    }

    /**
     * Returns null only for null input; otherwise the result always has a non-null user list. A
     * missing or non-array "user_list" makes length 0 and gives an empty list.
     */
    public static AudienceListInfo parse(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }

        JSONArray jsonArray = jsonObject.optJSONArray("user_list");
        // A null jsonArray is never dereferenced, because the loop below runs zero times when
        // length is 0.
        int length = jsonArray == null ? 0 : jsonArray.length();
        
        AudienceListInfo audienceListInfo = new AudienceListInfo();
        
        List<SimpleUserInfo> list = new ArrayList<>(length);
        
        for (int i = 0; i < length; i++)
        {
            try
            {
                // An element that is not a JSON object throws JSONException and is skipped. For
                // example, a user_list of [obj, 5, obj] yields two users, so the list can be
                // shorter than length.
                SimpleUserInfo userInfo = SimpleUserInfo.parse(jsonArray.getJSONObject(i));
                if (userInfo != null)
                {
                    list.add(userInfo);
                }
            }
            catch (JSONException e)
            {
            }
        }

        // optString returns "" for a missing key, so after parse these fields are never null.
        String total = jsonObject.optString("total");
        String historyTotal = jsonObject.optString("history_total");

        audienceListInfo.setUserInfoList(list);
        audienceListInfo.setHistoryTotal(historyTotal);
        audienceListInfo.setTotal(total);
        return audienceListInfo;
    }

    public String getHistoryTotal()
    {
        return historyTotal;
    }

    public List<JoinChatRoomMsgContent> getJoinChatRoomMsgContentList()
    {
        return joinChatRoomMsgContentList;
    }

    public String getTotal()
    {
        return total;
    }

    public List<SimpleUserInfo> getUserInfoList()
    {
        return userInfoList;
    }

    public void setHistoryTotal(String historyTotal)
    {
        this.historyTotal = historyTotal;
    }

    public void setJoinChatRoomMsgContentList(List<JoinChatRoomMsgContent> joinChatRoomMsgContentList)
    {
        this.joinChatRoomMsgContentList = joinChatRoomMsgContentList;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }

    public void setUserInfoList(List<SimpleUserInfo> userInfoList)
    {
        this.userInfoList = userInfoList;
    }

    /**
     * Builds a join-room message from a user's profile; the argument must be non-null. Values pass
     * through unchanged, but a few names differ between the two types: userName feeds nickName and
     * nobleBadgeUrl feeds noblesBadgeUrl.
     */
    public static JoinChatRoomMsgContent parse(@NonNull SimpleUserInfo simpleUserInfo)
    {
        JoinChatRoomMsgContent joinChatRoomMsgContent = new JoinChatRoomMsgContent();
        joinChatRoomMsgContent.setUid(simpleUserInfo.getUid());
        joinChatRoomMsgContent.setShortId(simpleUserInfo.getShortId());
        joinChatRoomMsgContent.setNickName(simpleUserInfo.getUserName());
        joinChatRoomMsgContent.setCountryCode(simpleUserInfo.getCountryCode());
        joinChatRoomMsgContent.setHeadImgUrl(simpleUserInfo.getHeadImgUrl());
        joinChatRoomMsgContent.setSex(simpleUserInfo.getSex());
        joinChatRoomMsgContent.setAge(simpleUserInfo.getAge());
        joinChatRoomMsgContent.setRole(simpleUserInfo.getRole());
        joinChatRoomMsgContent.setScore(simpleUserInfo.getScore());
        joinChatRoomMsgContent.setIsFollow(simpleUserInfo.getIsFollow());
        joinChatRoomMsgContent.setBadgeUrl(simpleUserInfo.getBadgeUrl());
        joinChatRoomMsgContent.setHeadFrameUrl(simpleUserInfo.getHeadFrameUrl());
        joinChatRoomMsgContent.setNobleLevel(simpleUserInfo.getNobleLevel());
        joinChatRoomMsgContent.setNoblesBadgeUrl(simpleUserInfo.getNobleBadgeUrl());
        joinChatRoomMsgContent.setUserLevel(simpleUserInfo.getUserLevel());
        joinChatRoomMsgContent.setLevelPic(simpleUserInfo.getLevelPic());
        joinChatRoomMsgContent.setResellerMark(simpleUserInfo.getResellerMark());
        return joinChatRoomMsgContent;
    }
}
