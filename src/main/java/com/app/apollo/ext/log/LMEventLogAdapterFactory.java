/*
 * Supplies a log adapter for LMEvent that renders a multi-line text dump of one event. The heading
 * names whether the event id is a trigger or finish task and gives the id stem, followed by each
 * condition and handler found for that event id, with its config fields and state. Both lookups go
 * through LMEventManager each time an event is formatted, so the text shows the stored state at
 * that moment. Any other Type gets null.
 */
package com.app.apollo.ext.log;

import androidx.core.util.Pair;

import com.app.apollo.LMEvent;
import com.app.apollo.LMEventManager;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;
import com.app.apollo.log.ObjectLogAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class LMEventLogAdapterFactory extends ObjectLogAdapter.Factory {

    /**
     * Only the suffix decides the label; an id with neither suffix, or a null id, yields an empty
     * label.
     */
    private String getTaskDes(String eventId) {
        if (eventId == null) {
            return "";
        }
        if (eventId.endsWith("_trigger")) {
            return "Trigger Task";
        } else if (eventId.endsWith("_finish")) {
            return "Finish Task";
        }
        return "";
    }

    /**
     * Example: "t1_trigger" and "t1_finish" both give "t1"; indexOf takes the first occurrence of
     * the suffix text, so an id that also contains it earlier is cut at that earlier point.
     */
    private String getTaskId(String eventId) {
        if (eventId == null) {
            return "";
        }
        if (eventId.endsWith("_trigger")) {
            return eventId.substring(0, eventId.indexOf("_trigger"));
        } else if (eventId.endsWith("_finish")) {
            return eventId.substring(0, eventId.indexOf("_finish"));
        }
        return "";
    }

    @Override
    public ObjectLogAdapter<LMEvent> get(Type type) {
        if (type == LMEvent.class) {
            // A new adapter is built on each call; it uses this factory's two helpers to form the
            // heading.
            return lmEvent -> {
                StringBuffer buffer = new StringBuffer();

                String eventId = lmEvent.getEventId();

                buffer.append("\n");
                buffer.append("-----> " + getTaskDes(eventId) + "：" + getTaskId(eventId));

                // Conditions are looked up with the full event id, suffix included, not a derived
                // state name.
                List<Pair<ConditionConfig, ConditionData>> conditions = LMEventManager.getInstance().findConditions(eventId);

                if (conditions != null && conditions.size() > 0) {
                    for (Pair<ConditionConfig, ConditionData> pair : conditions) {
                        buffer.append("\n");
                        // The heading shows the data side's condition id and the next line the
                        // config side's id, so any difference between the two halves of a pair is
                        // visible.
                        buffer.append("----------> Condition（Id：" + pair.second.getConditionId() + "）");

                        buffer.append("\n");
                        buffer.append("---------------> configId：" + pair.first.getConditionId());
                        buffer.append("\n");
                        buffer.append("---------------> scenes：" + pair.first.getScenes());
                        buffer.append("\n");
                        buffer.append("---------------> event：" + pair.first.getEvent());
                        buffer.append("\n");
                        buffer.append("---------------> processorType：" + pair.first.getType());

                        try {
                            String args = pair.first.getArgs();
                            // When args are not JSON or lack an integer "value", the exception is
                            // printed and only this line is left out; the state line still
                            // follows.
                            int value = new JSONObject(args).getInt("value");
                            buffer.append("\n");
                            buffer.append("---------------> value：" + value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        buffer.append("\n");
                        buffer.append("---------------> state：" + pair.second.getState());
                    }
                } else {
                    // A null or empty list prints a single "none" line in place of entries.
                    buffer.append("\n");
                    buffer.append("----------> Condition：none");
                }

                // Handlers use the same event id; their entries show ids, type and state but no
                // args.
                List<Pair<HandlerConfig, HandlerData>> handlers = LMEventManager.getInstance().findHandlers(eventId);

                if (handlers != null && handlers.size() > 0) {
                    for (Pair<HandlerConfig, HandlerData> pair : handlers) {
                        buffer.append("\n");
                        buffer.append("----------> Handler（Id：" + pair.second.getHandlerId() + "）");

                        buffer.append("\n");
                        buffer.append("---------------> configId：" + pair.first.getHandlerId());
                        buffer.append("\n");
                        buffer.append("---------------> processorType：" + pair.first.getType());

                        buffer.append("\n");
                        buffer.append("---------------> state：" + pair.second.getState());
                    }
                } else {
                    buffer.append("\n");
                    buffer.append("----------> handler：none");
                }

                return buffer.toString();
            };
        }
        return null;
    }
}
