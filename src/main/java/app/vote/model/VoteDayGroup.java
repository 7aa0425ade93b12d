/*
 * Groups vote records by day. For each JSON day object, parseDays reads "date" and "list" and
 * hands the list to VoteRecord.parseRecords, which copies that date into every record.
 */
package app.vote.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteDayGroup {
    public String date;
    public List<VoteRecord> records;

    public static List<VoteDayGroup> parseDays(JSONArray array) {
        List<VoteDayGroup> dayList = new ArrayList<>();
        // An element whose get throws JSONException is skipped, so the result can be shorter than
        // the input. A day without a "list" array gets null records, because parseRecords returns
        // null for a null array.
        for (int i = 0, size = array.length(); i < size; i++) {
            try {
                JSONObject dayObj = (JSONObject) array.get(i);
                VoteDayGroup dayGroup = new VoteDayGroup();
                dayGroup.date = dayObj.optString("date");
                JSONArray jsonObjectGroup = dayObj.optJSONArray("list");
                dayGroup.records = VoteRecord.parseRecords(jsonObjectGroup, dayGroup.date);
                dayList.add(dayGroup);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dayList;
    }

}
