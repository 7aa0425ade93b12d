/*
 * Holds one vote activity record and parses a JSON array of them. VoteDayGroup.parseDays calls
 * parseRecords once per day and passes that day's date in.
 */
package app.vote.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteRecord {

    public String date;
    public VoteItemList items;
    public int atype;

    public int aid;
    public int rid;
    public String title;
    /**
     * 投票轮次
     */
    public int round;
    public boolean enabled;

    /**
     * A null array gives null rather than an empty list. Absent keys read as 0 or "" through
     * optInt and optString, and the caller's date is copied into each record. The items and
     * enabled fields are left at their defaults here.
     */
    public static List<VoteRecord> parseRecords(JSONArray array, String date) {
        if(array == null){
            return null;
        }
        List<VoteRecord> voteRecords = new ArrayList<>();
        int size = array.length();
        // An element whose get throws JSONException is left out and the loop goes on.
        for (int i = 0; i < size; i++) {
            try {
                JSONObject recordObj = (JSONObject) array.get(i);
                VoteRecord record = new VoteRecord();
                record.aid = recordObj.optInt("aid");
                record.rid = recordObj.optInt("rid");
                record.title = recordObj.optString("title");
                record.round = recordObj.optInt("round");
                record.atype = recordObj.optInt("atype");
                recordObj.optLong("started_time");

                record.date = date;
                voteRecords.add(record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return voteRecords;
    }
}
