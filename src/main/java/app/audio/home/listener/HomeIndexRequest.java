/*
 * Fetches the room home-page data with a signed session request and parses the JSON reply into a
 * RoomPayload, which it hands on through setResultObject. onRawResultContent returns 1 only when
 * status is 200 and a data object exists. Any other status, missing data or JSON parse error gives
 * 2. The banner, my_room and king sections are each optional, and an absent section leaves its
 * payload field null. Parsing the room user also runs AccountInfo.fromJson.
 */
package app.audio.home.listener;

import android.text.TextUtils;

import app.feedback.ping.ServerUrls;
import app.audio.data.BannerItem;
import app.audio.data.BannerList;
import app.audio.data.ListEntry;
import app.audio.data.PlaceholderBean;
import app.audio.data.RoomPayload;
import app.audio.data.SectionMap;
import app.net.request.SessionManager;
import com.app.audio.bean.RoomInfo;
import com.app.user.account.AccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：获取声音首页数据
 */
public class HomeIndexRequest extends SessionManager.SessionHttpMsg {

    public HomeIndexRequest() {
        super(true);
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl()+"/v1/index/info";
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Use: 处理服务器返回结果
     * Describe: 1、成功
     *           2、失败
     */
    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject rootObj = new JSONObject(content);
            int httpStatus = rootObj.optInt("status");
            // The status comes from the JSON body. A missing status reads as 0, so it is treated
            // as an error.
            if (httpStatus != 200) { // 错误状态
                return 2;
            }
            JSONObject data = rootObj.optJSONObject("data");
            if(data != null) {
                RoomPayload RoomPayload = new RoomPayload();

                //banner
                JSONObject banner_info = data.optJSONObject("banner_info");
                // Banners are kept only when the array has at least one element, so
                // payload.banners is either null or non-empty.
                if(banner_info != null) {
                    JSONArray banner = banner_info.optJSONArray("banner");
                    if(banner != null && banner.length() > 0) {
                        BannerList bannerList = new BannerList();
                        rootObj.optInt("location",-1);
                        bannerList.items = BannerItem.parseList(banner);  //返回 解析好的banner
                        RoomPayload.banners = bannerList;
                    }
                }

                //用户的房间信息
                JSONObject room = data.optJSONObject("my_room");
                if (room != null) {
                    JSONObject room_info = room.optJSONObject("room_info");
                    //我有房间
                    if (null != room_info && !TextUtils.isEmpty(room_info.optString("room_id"))) {
                        RoomInfo roomInfo = RoomInfo.parse(room_info);  //处理房间信息
                        RoomPayload.roomInfo = roomInfo;

                        JSONObject user = room.optJSONObject("user"); //房间用户
                        if (null!=user) {
                            AccountInfo.fromJson(user, 2); //解析房间用户信息
                        }
                    }
                }

                //最多取前两项
                JSONArray king = data.optJSONArray("king");
                if (king != null && king.length() > 0) {
                    List<ListEntry> list = new ArrayList<>();
                    // At most the first two entries are read. A king array of five yields two
                    // entries, and an array of one yields one.
                    int num=king.length()>=2? 2:king.length();
                    for (int i = 0; i < num; i++) {
                        ListEntry ListEntry = new ListEntry();
                        JSONObject kingJson = (JSONObject) king.get(i);
                        // JSON keys map onto ListEntry fields under other names: color goes to id,
                        // desc to name, image to icon, title to description, scheme to subtitle
                        // and type to level. Missing strings read as empty and a missing type
                        // reads as 0.
                        ListEntry.id = kingJson.optString("color");
                        ListEntry.name = kingJson.optString("desc");
                        ListEntry.icon = kingJson.optString("image");
                        ListEntry.description = kingJson.optString("title");
                        ListEntry.subtitle = kingJson.optString("scheme");
                        ListEntry.level = kingJson.optInt("type");

                        JSONObject kingExtJson = kingJson.optJSONObject("ext");
                        if(kingExtJson!=null){
                            // The ext object is parsed into section only for types 1 and 2, from
                            // its leader_board_v2 child. Every other type leaves section unset.
                            if(ListEntry.level==1 || ListEntry.level==2){
                                ListEntry.section = SectionMap.parse(kingExtJson.optJSONObject("leader_board_v2"));
                            }
                        }
                        list.add(ListEntry);
                    }
                    RoomPayload.list=list;
                }

                //榜单
                JSONArray leader_board = data.optJSONArray("leader_board");
                if (leader_board != null && leader_board.length() > 0) {
                    List<PlaceholderBean> placeHolderList = new ArrayList<>();
                    int rankInt=leader_board.length();
                    for (int i = 0; i < rankInt; i++) {
                        JSONObject rank = leader_board.optJSONObject(i);
                        if (rank != null) {
                            PlaceholderBean placeholderBean = new PlaceholderBean();
                            rank.optString("face");
                            rank.optString("nickname");
                            rank.optInt("sex");
                            rank.optString("short_id");
                            rank.optString("uid");
                            placeHolderList.add(placeholderBean);
                        }
                    }
                }

                // Success is reported even when every optional section is absent, so the payload
                // can hold only nulls. The observer null-checks each field for this reason.
                setResultObject(RoomPayload);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a JSON parse error, or when the reply has no data object.
        return 2;
    }
}
