/*
 * Part of the stand-in for the app's servers (see StandInServer): the task centre. It stands in for
 * the task service: the task list with each account's progress and statuses, the progress reports
 * the app sends for its events, the check whether the list changed, and the notices that a task's
 * trigger or finish part ran on the app. It keeps, per account, the count reported for each event
 * type and metric, the tasks completed (their reward credited) and the parts noticed. The tasks
 * come from catalog.json ("tasks"), in the list's own shape.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TaskRoutes {

    /** One account's task state. */
    public static final class Progress {
        /** Count reported per "type@metric". */
        public final Map<String, Integer> counts = new HashMap<>();
        public final Set<String> completed = new HashSet<>();
        /** "pid@1" once the trigger part is noticed, "pid@2" once the finish part is. */
        public final Set<String> noticed = new HashSet<>();
    }

    private final StandInServer server;
    private final Map<String, Progress> progress = new HashMap<>();

    TaskRoutes(StandInServer server) {
        this.server = server;
        server.on("/act-apollo/v1/task/list", this::list);
        server.on("/act-apollo/v1/task/check", this::check);
        server.on("/act-apollo/v1/task/report", this::report);
        server.on("/act-apollo/v1/task/up_notify", this::notice);
    }

    public synchronized Progress of(String uid) {
        return progress.computeIfAbsent(uid, k -> new Progress());
    }

    private Object list(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        return StandInServer.ok(tasks(me));
    }

    /** The list as the account sees it; mid names its state, so a changed state gives a new mid. */
    private synchronized JSONObject tasks(Accounts.Account me) throws Exception {
        Progress p = of(me.uid);
        JSONArray list = new JSONArray();
        JSONArray catalog = server.catalog("tasks");
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject task = new JSONObject(catalog.getJSONObject(i).toString());
            String pid = task.getString("pid");
            boolean done = p.completed.contains(pid);
            mark(task.getJSONObject("trigger").getJSONObject("filter"), p, done);
            mark(task.getJSONObject("finish").getJSONObject("filter"), p, done);
            task.put("complete_status", done ? 1 : 0)
                    .put("receive_status", p.noticed.contains(pid + "@2") ? 1 : 0)
                    .put("trigger_notify_status", p.noticed.contains(pid + "@1") ? 1 : 0)
                    .put("trigger_notify_finish_status", p.noticed.contains(pid + "@1") ? 1 : 0)
                    .put("complete_notify_status", p.noticed.contains(pid + "@2") ? 1 : 0)
                    .put("complete_notify_finish_status", p.noticed.contains(pid + "@2") ? 1 : 0);
            list.put(task);
        }
        String mid = Integer.toHexString(list.toString().hashCode());
        return new JSONObject().put("mid", mid).put("list", list);
    }

    /** Leaves the app can count get their progress; every leaf is met once the task is completed. */
    private static void mark(JSONObject filter, Progress p, boolean done) throws Exception {
        JSONArray children = filter.optJSONArray("filters");
        if (children != null && children.length() > 0) {
            for (int i = 0; i < children.length(); i++) {
                mark(children.getJSONObject(i), p, done);
            }
            return;
        }
        int count = p.counts.getOrDefault(filter.getInt("type") + "@" + filter.getInt("metric"), 0);
        filter.put("progress", Math.min(count, filter.optInt("value")));
        filter.put("status", done || reached(filter, p) ? 1 : 0);
    }

    /** A leaf is reached when its type and metric were reported value times; nodes by relation (1 and). */
    private static boolean reached(JSONObject filter, Progress p) throws Exception {
        JSONArray children = filter.optJSONArray("filters");
        if (children == null || children.length() == 0) {
            Integer count = p.counts.get(filter.getInt("type") + "@" + filter.getInt("metric"));
            return count != null && count >= filter.optInt("value");
        }
        boolean and = filter.optInt("relation") == 1;
        for (int i = 0; i < children.length(); i++) {
            if (reached(children.getJSONObject(i), p) != and) {
                return !and;
            }
        }
        return and;
    }

    private Object check(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String mid = tasks(me).getString("mid");
        return StandInServer.ok(new JSONObject().put("re_pull", mid.equals(call.param("mid")) ? 0 : 1));
    }

    /** Counts the reported event; a task whose trigger is now reached is completed and rewarded. */
    private Object report(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        int completed = 0;
        synchronized (this) {
            Progress p = of(me.uid);
            p.counts.merge(call.intParam("type", 0) + "@" + call.intParam("metric", 0), call.intParam("num", 0), Integer::sum);
            JSONArray catalog = server.catalog("tasks");
            for (int i = 0; i < catalog.length(); i++) {
                JSONObject task = catalog.getJSONObject(i);
                String pid = task.getString("pid");
                if (!p.completed.contains(pid) && reached(task.getJSONObject("trigger").getJSONObject("filter"), p)) {
                    p.completed.add(pid);
                    credit(me, task);
                    completed++;
                }
            }
        }
        server.log("task report " + me.uid + " " + call.params + " completed " + completed);
        return StandInServer.ok(new JSONObject().put("result", 1).put("re_pull", completed > 0 ? 1 : 0));
    }

    /** The reward list (text, as the list sends it); only entries of kind "coins" give coins. */
    private void credit(Accounts.Account me, JSONObject task) throws Exception {
        JSONArray rewards = new JSONArray(task.optString("reward", "[]"));
        for (int i = 0; i < rewards.length(); i++) {
            JSONObject reward = rewards.getJSONObject(i);
            if ("coins".equals(reward.optString("kind"))) {
                server.accounts.addCoins(me, reward.optInt("count"));
            }
        }
    }

    /** type 1: the trigger part ran on the app; type 2: the finish part (the reward shown). */
    private Object notice(StandInServer.Call call) throws Exception {
        Accounts.Account me = server.accounts.require(call);
        String pid = call.param("pid");
        synchronized (this) {
            JSONArray catalog = server.catalog("tasks");
            boolean known = false;
            for (int i = 0; i < catalog.length(); i++) {
                known |= catalog.getJSONObject(i).getString("pid").equals(pid);
            }
            if (!known) {
                throw StandInServer.fail(404, "no such task");
            }
            of(me.uid).noticed.add(pid + "@" + call.intParam("type", 0));
        }
        return StandInServer.ok(new JSONObject().put("result", 1));
    }
}
