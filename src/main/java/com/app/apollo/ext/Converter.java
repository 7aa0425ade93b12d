/*
 * Turns the server's task JSON into in-memory event definitions. conver() walks each entry of the
 * "list" array and builds up to two LMEvent objects per task, a trigger one and a finish one. It
 * records each event id against the task id in the LMEventManager store. Each event's nested
 * "filter" JSON is parsed recursively into an IConver structure, then folded into a binary
 * ConditionDataTree, while its "reach" JSON becomes a list of HandlerData. Along the way the
 * shared conditionConfigs and handlerConfigs lists collect the configs that leaf conditions and
 * handlers point to by id, so conver() must run before the getters are read.
 */
package com.app.apollo.ext;

import android.text.TextUtils;

import com.app.apollo.LMEvent;
import com.app.apollo.LMEventManager;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.condition.ConditionDataTree;
import com.app.apollo.condition.ConditionOperator;
import com.app.apollo.ext.condition_conver.ConverData;
import com.app.apollo.ext.condition_conver.ConverList;
import com.app.apollo.ext.condition_conver.ConverOperator;
import com.app.apollo.ext.condition_conver.IConver;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;

import app.net.request.UserAccountManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * conver() fills the fields below from serverJson and returns this, so a chain such as new
 * Converter(json).conver().getEvents() reads the results; until conver() runs, every getter
 * returns null.
 */
public class Converter {

    /**
     * Appended to the task pid to form event ids, so one task with pid "p1" yields the distinct
     * events "p1_trigger" and "p1_finish".
     */
    public static final String TASKID_SUFFIX_TRIGGER = "_trigger";
    public static final String TASKID_SUFFIX_FINISH = "_finish";

    /**
     * Passed to parseTask and parseHandlers; any other value makes both of them return null.
     */
    public static final int TASK_TYPE_TRIGGER = 1;
    public static final int TASK_TYPE_FINISH = 2;

    /**
     * Raw JSON given to the constructor; it is parsed only when conver() runs.
     */
    private String serverJson;
    /**
     * Read from the root "mid" key; stays null if the root JSON cannot be parsed or lacks that
     * key.
     */
    private String mid;

    /**
     * Filled by parseHandlers across all events of one conver() call, skipping configs that
     * equals() reports as already present.
     */
    private List<HandlerConfig> handlerConfigs;

    private List<LMEvent> events;
    /**
     * Filled by parseConditionConfigAndData for every leaf filter of every task, skipping configs
     * that equals() reports as already present.
     */
    private List<ConditionConfig> conditionConfigs;


    public Converter(String serverJson) {
        this.serverJson = serverJson;
    }


    /**
     *
     * {
     * "mid": "2f1bddb71015a79e31e6d15ba24da13d",
     * "list": [{
     *      "pid": "79e31e6d15ba24da13d2f1bddb71015a7",
     *      "trigger_notify_status": 0,
     *      "complete_notify_status": 0,
     *      "trigger_notify_finish_status": 0,
     *      "complete_notify_finish_status": 0,
     *      "task_id": "",
     *      "reward": "",
     *      "complete_status": 0,
     *      "receive_status": 0,
     *      "trigger": {},
     *      "finish": {}
     *  },...]
     * }
     *
     * */
    public Converter conver(){

        // Fresh lists on each call drop results of an earlier call; they are created before
        // parsing, so the getters return empty lists rather than null even when the JSON fails.
        events = new LinkedList<>();
        conditionConfigs = new LinkedList<>();
        handlerConfigs = new LinkedList<>();

        try {

            // A failure in the root object, the "mid" key or the "list" array aborts the whole
            // parse through the outer catch, leaving the lists empty.
            JSONObject rootObject = new JSONObject(serverJson);
            mid = rootObject.getString("mid");
            JSONArray list = rootObject.getJSONArray("list");

            int listLen = list.length();

            for (int i = 0; i < listLen; i++) {

                // Per-task catch: a malformed task is logged and skipped and the loop goes on;
                // events already added for it stay, e.g. its trigger event when only the "finish"
                // part throws.
                try {
                    JSONObject taskJson = list.getJSONObject(i);

                    // The opt calls give 0 or an empty string for absent keys, so besides "pid"
                    // only the "trigger" and "finish" objects that are actually parsed are
                    // required.
                    int triggerNotify = taskJson.optInt("trigger_notify_status");
                    int triggerNotifyFinish = taskJson.optInt("trigger_notify_finish_status");
                    int completeNotify = taskJson.optInt("complete_notify_status");
                    int completeNotifyFinish = taskJson.optInt("complete_notify_finish_status");
                    int receiveStatus = taskJson.optInt("receive_status");

                    String pid = taskJson.getString("pid");

                    String reward = taskJson.optString("reward");
                    String taskId = taskJson.optString("task_id");
                    int complete_status = taskJson.optInt("complete_status");

                    // A status of 1 skips the trigger part, so its "trigger" object may be absent;
                    // any other value, including a missing key read as 0, parses it.
                    if (triggerNotifyFinish != 1) {
                        JSONObject trigger = taskJson.getJSONObject("trigger");
                        LMEvent trigger_event = parseTask(pid + TASKID_SUFFIX_TRIGGER, trigger, reward, TASK_TYPE_TRIGGER);
                        if (trigger_event != null) {
                            events.add(trigger_event);
                            // Maps the suffixed event id to the server task id in the event store,
                            // e.g. "p1_trigger" to the task's "task_id" value.
                            LMEventManager.getInstance().getLmStore().save(trigger_event.getEventId(), taskId);
                        }
                    }
                    // Same rule as the trigger part: only a finish status of 1 skips parsing
                    // "finish", and the finish event id is stored against the same task id.
                    if (completeNotifyFinish != 1) {
                        JSONObject finish = taskJson.getJSONObject("finish");
                        LMEvent finish_event = parseTask(pid + TASKID_SUFFIX_FINISH, finish, reward, TASK_TYPE_FINISH);
                        if (finish_event != null) {
                            events.add(finish_event);
                            LMEventManager.getInstance().getLmStore().save(finish_event.getEventId(), taskId);
                        }
                    }
                    // Only complete_status 1 with receive_status 0 enters here, so the value saved
                    // under the current user id is always 0.
                    if (complete_status == 1 && receiveStatus == 0) {
                        /**
                         * completed but not yet received: store the receive status
                         * */
                        LMEventManager.getInstance().getLmStore().save(UserAccountManager.instance.getUserId(), receiveStatus);
                    }

                } catch (Exception e) {
                    // Logged only; the next task is still parsed.
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns this even when parsing failed, so callers chain straight to the getters and see
        // whatever was collected.
        return this;
    }

    /**
     * Builds one event in state 0 whose id is the already suffixed pid; a null from the filter or
     * handler parsing drops the whole event, while a JSONException from a missing "filter" or
     * "reach" object goes up to conver's per-task catch.
     */
    private LMEvent parseTask(String pid, JSONObject task, String reward, int type) throws JSONException {
        if (type != TASK_TYPE_TRIGGER && type != TASK_TYPE_FINISH) {
            return null;
        }
        LMEvent event = new LMEvent();
        event.setEventId(pid);
        event.setState(0);

        // The IConver form is only an intermediate; the event keeps the binary tree built from it
        // below.
        IConver filters = parseConditions(task.getJSONObject("filter"));
        if (filters == null) {
            return null;
        }
        event.setConditionDataTree(condtionsToTree(filters));
        // Parsed only after the filter succeeded, so a failing filter leaves handlerConfigs
        // untouched for this event.
        JSONObject jsonReach = task.getJSONObject("reach");
        List<HandlerData> datas = parseHandlers(jsonReach, reward, type);
        if (datas == null) {
            return null;
        }
        event.setHandlerDatas(datas);

        return event;
    }

    /**
     * @return filter object, null means failed
     */
    private IConver parseConditions(JSONObject conditions) {
        // A node with a non-empty "filters" array is an inner node; a node without one, or with an
        // empty one, is itself a leaf filter.
        JSONArray filters = conditions.optJSONArray("filters");
        /**
         *
         * leaf
         *
         * */
        if (filters == null || filters.length() <= 0) {
            ConditionData conditionData = parseConditionConfigAndData(conditions);
            if (conditionData == null) {
                return null;
            }
            return new ConverData(conditionData);
        }

        // Layout that convertTreeParent relies on: element 0 is the operator, elements 1 to n are
        // the parsed children in JSON order.
        List<IConver> converList = new LinkedList<>();

        /**
         * 1 为 and 2为 or
         * */
        if (conditions.optInt("relation") == 1) {
            // relation 1 selects AND; every other value, including a missing key read as 0, falls
            // to OR.
            converList.add(new ConverOperator(ConditionOperator.AND));
        } else {
            converList.add(new ConverOperator(ConditionOperator.OR));
        }

        /**
         * 中间节点add
         * */
        int len = filters.length();

        // Depth-first recursion; one child returning null fails this node and in turn every
        // ancestor, so the whole event is dropped.
        for (int i = 0; i < len; i++) {
            JSONObject child = filters.optJSONObject(i);
            IConver item = parseConditions(child);
            if (item == null) {
                return null;
            }
            converList.add(item);
        }

        // Guards against a list that holds only the operator and no child.
        if (converList.size() <= 1) {
            return null;
        }
        return new ConverList(converList);

    }

    /**
     * Converts the root node: a leaf becomes a new ConditionData carrying the same condition id,
     * config id, state and args, and a list is folded by convertTreeParent.
     */
    private ConditionDataTree condtionsToTree(IConver conver) {
        if (conver == null) {
            return null;
        }

        if (conver.getType() == IConver.Type.ARRAY) {
            // An ARRAY node's data is the list built by parseConditions, with the operator first.
            List<IConver> converList = (List<IConver>) conver.getData();
            return convertTreeParent(converList);
        } else if (conver.getType() == IConver.Type.DATA) {
            ConditionData data = (ConditionData) conver.getData();
            ConditionData newData = new ConditionData();
            newData.setConditionId(data.getConditionId());
            newData.setConfigId(data.getConfigId());
            newData.setState(data.getState());
            newData.setArgs(data.getArgs());
            return newData;
        }

        return null;
    }

    /**
     * Folds one list into a binary tree joined by its operator. Children are taken in two passes,
     * nested lists first and leaves second, so JSON order is not kept. Each new node becomes the
     * left child of a new operator node whose right child is everything built so far. Example:
     * [AND, A, B, C] of leaves gives AND(C, AND(B, A)); [OR, X, L] with X a list gives OR(L,
     * tree(X)). A single child is returned as is, with no operator node.
     */
    private ConditionDataTree convertTreeParent(List<IConver> converList) {

        ConditionDataTree parent = null;

        /**
         * get list operator
         * */
        ConditionOperator operator = (ConditionOperator) converList.get(0).getData();
        // Index 0 holds the operator read just above, so both loops start at 1.
        int size = converList.size();
        for (int i = 1; i < size; i++) {
            // First pass: nested lists only; leaves are skipped here and joined in the second
            // loop.
            if (converList.get(i).getType() != IConver.Type.ARRAY) {
                continue;
            }
            // The nested subtree is built with its own operator, which may differ from this
            // level's.
            ConditionDataTree subTree = convertTreeParent((List<IConver>) converList.get(i).getData());

            if (parent != null) {
                ConditionDataTree temp = new ConditionDataTree();
                temp.setOperator(operator);
                // Both the new node and the tree built so far get temp as parent, so parent links
                // match the child links.
                subTree.setParent(temp);

                parent.setParent(temp);
                temp.setLeftChild(subTree);
                temp.setRightChild(parent);

                parent = temp;
            } else {
                parent = subTree;
            }

            // refreshMatch runs on the current root after every join, not only once at the end.
            parent.refreshMatch();
        }

        // Second pass: leaves only, joined on top of whatever the first pass built.
        for (int i = 1; i < size; i++) {

            if (converList.get(i).getType() != IConver.Type.DATA) {
                continue;
            }

            final ConditionData src = (ConditionData) converList.get(i).getData();

            // Each leaf gets a new ConditionData copying the four fields of the parsed one.
            ConditionDataTree subTree = new ConditionData();
            ConditionData dest = (ConditionData) subTree;

            dest.setConditionId(src.getConditionId());
            dest.setConfigId(src.getConfigId());
            dest.setState(src.getState());
            dest.setArgs(src.getArgs());

            if (parent != null) {
                ConditionDataTree temp = new ConditionDataTree();
                temp.setOperator(operator);
                subTree.setParent(temp);

                parent.setParent(temp);
                temp.setLeftChild(subTree);
                temp.setRightChild(parent);

                parent = temp;
            } else {
                parent = subTree;
            }
            /**
             * 每添加一个节点刷新一遍匹配状态
             * */
            parent.refreshMatch();

        }
        // Not null when reached from parseConditions, which only builds lists with at least one
        // child.
        return parent;
    }

    /**
     * 只有 leaf 才有 filter
     *
     * @return null means failed
     */
    private ConditionData parseConditionConfigAndData(JSONObject filter) {
        // A missing "type", "metric", "opt", "status" or "fid" throws and is caught below,
        // returning null; "value" and "progress" default to 0.
        try {
            int type = filter.getInt("type");
            int metric = filter.getInt("metric");
            int value = filter.optInt("value");
            int op = filter.getInt("opt");

            int status = filter.getInt("status");
            int process = filter.optInt("progress");
            String fid = filter.getString("fid");

            // Config args hold the target: {"value": value, "op": op}, stored as JSON text.
            JSONObject ccArgs = new JSONObject();
            ccArgs.putOpt("value", value);
            ccArgs.putOpt("op", op);
            String json_ccArgs = ccArgs.toString();

            // Data args hold the current progress as currentValue plus the whole filter JSON text
            // under dataSource.
            JSONObject cdArgs = new JSONObject();
            cdArgs.putOpt("currentValue", process);
            cdArgs.put("dataSource", filter.toString());

            String json_cdArgs = cdArgs.toString();

            // status 1 maps to data state 2; every other status, including 0, maps to 0.
            int cdState = status == 1 ? 2 : 0;

            // Defaults that hold unless a branch changes them; ccScenes stays null for types that
            // set no scene.
            String ccType = "ct_once_time_report";
            String ccScenes = null;
            String ccEvent = Report.EVENT_ENTER;


            // Dispatch on type, then metric. Types with a scene (1 to 3, 9 to 12, 17, 25, 26, 31,
            // 33) become report conditions and keep event_enter; the others become
            // ct_message_check with a null event. Any unlisted type or metric sets ccType to null,
            // making this method return null. Example: type 2, metric 2 gives
            // scene_liveroom_watch, ct_time_report, event_enter.
            if (type == 1) {
                // app
                ccScenes = Report.SCENES_APP;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    case 2:
                        ccEvent = Report.EVENT_ENTER;
                        ccType = "ct_time_report";
                        break;
                    case 3:
                        ccType = "ct_once_time_report";
                        break;
                    default:
                        ccType = null;
                }

            } else if (type == 2) {
                ccScenes = Report.SCENE_LIVEROOM_WATCH;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    case 2:
                        ccEvent = Report.EVENT_ENTER;
                        ccType = "ct_time_report";
                        break;
                    case 3:
                        ccType = "ct_once_time_report";
                        break;
                    default:
                        ccType = null;
                }

            } else if (type == 3) {
                // liveroom_live
                ccScenes = Report.SCENE_LIVEROOM_LIVE;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    case 2:
                        ccEvent = Report.EVENT_ENTER;
                        ccType = "ct_time_report";
                        break;
                    case 3:
                        ccType = "ct_once_time_report";
                        break;
                    default:
                        ccType = null;
                }

            } else if (type == 4) {
                // message checks have neither scene nor event
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 5) {
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 6) {
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 7) {
                switch (metric) {
                    case 1:
                    case 2:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 8) {
                // Only metric 2 is accepted here; metric 1 or 3 gives null and drops the event.
                switch (metric) {
                    case 2:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 9) {
                // liveroom comment
                ccScenes = Report.SCENE_LIVEROOM_COMMENT;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 10) {
                // sticker
                ccScenes = Report.SCENE_LIVEROOM_STICKER;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 11) {
                // pet_feed
                ccScenes = Report.SCENE_LIVEROOM_PET_FEEDING;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 12) {
                // beam
                ccScenes = Report.SCENE_LIVEROOM_BEAM;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 13) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 14) {
                switch (metric) {
                    case 1:
                    case 2:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 15) {
                switch (metric) {
                    case 2:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 16) {
                switch (metric) {
                    case 2:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 17) {
                // audience
                ccScenes = Report.SCENE_LIVEROOM_AUDIENCE;
                // Metrics 1 and 2 both give ct_times_report, and metric 3 is the only case in the
                // table that gives ct_once_value_report.
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    case 2:
                        ccType = "ct_times_report";
                        break;
                    case 3:
                        ccType = "ct_once_value_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 18) {
                switch (metric) {
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 19) {
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 20) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 21) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 22) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 23) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 24) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 25) {
                // im
                ccScenes = Report.SCENE_LEGION_CHAT_SPEAK;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 26) {
                // share
                ccScenes = Report.SCENE_LEGION_SHARE;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 27) {
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 28) {
                switch (metric) {
                    case 1:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 29) {
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 30) {
                switch (metric) {
                    case 1:
                    case 2:
                    case 3:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 31) {
                // system notify
                ccScenes = Report.SCENE_ENABLE_NOTIFICATION;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 32) {
                switch (metric) {
                    case 2:
                        ccType = "ct_message_check";
                        ccEvent = null;
                        break;
                    default:
                        ccType = null;
                }
            } else if (type == 33) {
                ccScenes = Report.SCENE_NUJOOM_TAKE_BEAM;
                switch (metric) {
                    case 1:
                        ccType = "ct_times_report";
                        break;
                    case 2:
                        ccEvent = Report.EVENT_ENTER;
                        ccType = "ct_time_report";
                        break;
                    case 3:
                        ccType = "ct_once_time_report";
                        break;
                    default:
                        ccType = null;
                }
            } else {
                // Unknown type: no config is built and the method returns null.
                ccType = null;
            }

            // Config and data share fid as their ids, which links the leaf data to its config.
            if (ccType != null) {
                ConditionConfig ccFilter = new ConditionConfig();
                ccFilter.setConditionId(fid);
                ccFilter.setType(ccType);
                ccFilter.setScenes(ccScenes);
                ccFilter.setEvent(ccEvent);
                ccFilter.setArgs(json_ccArgs);

                // contains uses ConditionConfig.equals, so whether a repeated fid is skipped
                // depends on that method; a config added here stays even if a sibling filter later
                // fails and the event is dropped.
                if(!conditionConfigs.contains(ccFilter)){
                    conditionConfigs.add(ccFilter);
                }

                // One data object per leaf, carrying the state and current-progress args derived
                // above.
                ConditionData cdFilter = new ConditionData();
                cdFilter.setConditionId(fid);
                cdFilter.setConfigId(fid);
                cdFilter.setState(cdState);
                cdFilter.setArgs(json_cdArgs);

                return cdFilter;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a JSON error or an unmapped type or metric; the null makes the enclosing
        // parseConditions fail.
        return null;
    }

    /**
     * @return null means failed
     */
    private List<HandlerData> parseHandlers(JSONObject reach, String awards, int task_type) {

        // Unknown task type returns null, which makes parseTask drop the event.
        if (task_type != TASK_TYPE_TRIGGER && task_type != TASK_TYPE_FINISH) {
            // 不识别的任务类型，忽略
            return null;
        }

        try {
            // Missing "unique_id", "mode" or "source_list" throws and is caught below, returning
            // null.
            String uniqueId = reach.getString("unique_id");
            int mode = reach.getInt("mode");
            JSONObject sourceList = reach.getJSONObject("source_list");
            // A non-empty reward is written into source_list, so it travels inside the handler's
            // dataSource text.
            if(!TextUtils.isEmpty(awards)){
                sourceList.putOpt("reward", awards);
            }

            List<HandlerData> handlerDatas = new ArrayList<>();
            // Default type; modes that keep it still produce a handler of type h_nothing.
            String type = "h_nothing";
            if (task_type == TASK_TYPE_TRIGGER) {
                // Trigger table: modes 0, 3 and 7 keep h_nothing, 1, 2, 4, 5 and 6 pick a
                // live-room handler, e.g. 5 gives h_liveroom_floating_window, and any other mode
                // sets type to null.
                switch (mode) {
                    case 0:
                        // keeps h_nothing
                        break;
                    case 7:
                        // keeps h_nothing
                        break;
                    case 3:
                        // keeps h_nothing
                        break;
                    case 1:
                        type = "h_liveroom_half_window";
                        break;
                    case 2:
                        type = "h_liveroom_outside_dialog";
                        break;
                    case 4:
                        type = "h_liveroom_public_chat";
                        break;
                    case 5:
                        type = "h_liveroom_floating_window";
                        break;
                    case 6:
                        type = "h_liveroom_pet_tips";
                        break;
                    default:
                        type = null;
                }

            } else if (task_type == TASK_TYPE_FINISH) {
                switch (mode) {
                    case 0:
                        // keeps h_nothing
                        break;
                    case 1:
                        // keeps h_nothing
                        break;
                    // Builds {"invoke_type": 4, "args": "{\"url\": ...}"} with args nested as
                    // text, then stores the whole invoke object as text under "invoke" in
                    // sourceList.
                    case 2:
                        type = "h_receive_award_dialog";
                        JSONObject invoke = new JSONObject();
                        invoke.putOpt("invoke_type", 4);

                        JSONObject args = new JSONObject();
                        args.putOpt("url", ServerConstant.TASK_CENTER_URL);
                        invoke.putOpt("args", args.toString());

                        sourceList.put("invoke", invoke.toString());
                        break;
                    case 3:
                        type = "h_toast";
                        break;
                    default:
                        type = null;
                }

            }

            // A null type adds no handler but still returns the list, so an unknown mode yields an
            // empty list and the event is kept with no handlers, unlike an unknown task type.
            if(type != null){

                HandlerConfig hConfig = new HandlerConfig();
                hConfig.setType(type);
                hConfig.setHandlerId(uniqueId);

                // contains uses HandlerConfig.equals, so repeated unique ids are skipped only as
                // far as that method treats them as equal.
                if(!handlerConfigs.contains(hConfig)){
                    handlerConfigs.add(hConfig);
                }

                HandlerData hData = new HandlerData();
                hData.setHandlerId(uniqueId);
                // Handler id and config id are both the unique id, linking the data to its config.
                hData.setConfigId(uniqueId);
                hData.setState(0);

                // dataSource carries the whole source_list text, including any reward or invoke
                // added above; currentValue starts at 0.
                JSONObject args = new JSONObject();
                args.putOpt("dataSource", sourceList.toString());
                args.putOpt("currentValue", 0L);
                hData.setArgs(args.toString());

                handlerDatas.add(hData);
            }

            return handlerDatas;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a required reach key is missing; parseTask then drops the event.
        return null;
    }

    /**
     * Returns the list built by the last conver() call itself, not a copy; null before conver().
     */
    public List<LMEvent> getEvents() {
        return events;
    }

    public List<HandlerConfig> getHandlerConfigs() {
        return handlerConfigs;
    }

    public List<ConditionConfig> getConditionConfigs() {
        return conditionConfigs;
    }

    /**
     * Null before conver() or when the root JSON failed before "mid" was read.
     */
    public String getMid() {
        return mid;
    }
}
