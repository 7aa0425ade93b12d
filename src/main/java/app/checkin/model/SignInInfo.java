/*
 * Parses the check-in list data object into a remaining time, a can-sign-in flag and a list of
 * tasks. Each task holds a status and its prizes, read through Prize.parsePrizes.
 */
package app.checkin.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInInfo {

    public List<SignInTask> tasks = new ArrayList<SignInTask>();
    public long remainingTime;
    public boolean canSignIn;

    public static SignInInfo parse(JSONObject jsonObject) {
        SignInInfo signInInfo = new SignInInfo();
        signInInfo.remainingTime = jsonObject.optLong("remaining_time");
        // Tasks stays null when list is missing or empty, so the field's initial empty list is
        // replaced by null after parsing.
        List<SignInTask> tasks = null;
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (null != jsonArray && jsonArray.length() != 0) {
            tasks = new ArrayList<SignInTask>();
            JSONObject json;
            for (int i = 0; i < jsonArray.length(); i++) {
                json = (JSONObject) jsonArray.opt(i);
                SignInTask task = new SignInTask();
                task.status = json.optInt("status");
                task.prizes = Prize.parsePrizes(json.optJSONArray("prize"));
                tasks.add(task);
            }
        }
        signInInfo.tasks = tasks;
        // True when can_signin is 0 or absent, since absent defaults to 0; any other value gives
        // false.
        signInInfo.canSignIn = jsonObject.optInt("can_signin", 0) == 0;
        return signInInfo;
    }

}
