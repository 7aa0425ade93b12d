package com.app.apollo.repository;

import androidx.core.util.Pair;

import com.app.apollo.LMEvent;
import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.condition.ConditionDataTree;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The events of the task system and the condition and handler configs they refer to. A condition
 * or handler data finds its config by its configId. Not thread-safe: LMEventManager calls it under
 * its own lock. "Matching" conditions and "executing" handlers are those in state 1 (running).
 */
public class LMRepository {

    private final List<LMEvent> events = new LinkedList<>();

    private final Map<String, ConditionConfig> conditionConfigs = new HashMap<>();

    private final Map<String, HandlerConfig> handlerConfigs = new HashMap<>();

    public List<LMEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public LMEvent findLMEvent(String eventId) {
        if (eventId == null) {
            return null;
        }
        for (LMEvent lmEvent : events) {
            if (eventId.equals(lmEvent.getEventId())) {
                return lmEvent;
            }
        }
        return null;
    }

    /**
     * The leaves of the event's condition tree with their configs; leaves without a config are
     * left out. Never null.
     */
    public List<Pair<ConditionConfig, ConditionData>> findConditions(LMEvent lmEvent) {
        List<Pair<ConditionConfig, ConditionData>> result = new ArrayList<>();
        ConditionDataTree tree = lmEvent.getConditionDataTree();
        if (tree == null) {
            return result;
        }
        List<ConditionData> leaves = new ArrayList<>();
        tree.collectLeaves(leaves);
        for (ConditionData conditionData : leaves) {
            ConditionConfig conditionConfig = conditionConfigs.get(conditionData.getConfigId());
            if (conditionConfig != null) {
                result.add(Pair.create(conditionConfig, conditionData));
            }
        }
        return result;
    }

    public List<Pair<HandlerConfig, HandlerData>> findHandlers(LMEvent lmEvent) {
        List<Pair<HandlerConfig, HandlerData>> result = new ArrayList<>();
        List<HandlerData> handlerDatas = lmEvent.getHandlerDatas();
        if (handlerDatas == null) {
            return result;
        }
        for (HandlerData handlerData : handlerDatas) {
            HandlerConfig handlerConfig = handlerConfigs.get(handlerData.getConfigId());
            if (handlerConfig != null) {
                result.add(Pair.create(handlerConfig, handlerData));
            }
        }
        return result;
    }

    public List<Pair<ConditionConfig, ConditionData>> findConditionsForMatching(LMEvent lmEvent) {
        List<Pair<ConditionConfig, ConditionData>> result = new ArrayList<>();
        for (Pair<ConditionConfig, ConditionData> pair : findConditions(lmEvent)) {
            if (pair.second.getState() == 1) {
                result.add(pair);
            }
        }
        return result;
    }

    public List<Pair<HandlerConfig, HandlerData>> findHandlersForExecuting(LMEvent lmEvent) {
        List<Pair<HandlerConfig, HandlerData>> result = new ArrayList<>();
        for (Pair<HandlerConfig, HandlerData> pair : findHandlers(lmEvent)) {
            if (pair.second.getState() == 1) {
                result.add(pair);
            }
        }
        return result;
    }

    /**
     * Events not yet complete (state 1) with their conditions that listen to this scene: those
     * whose config event is this event, or all of the scene's conditions for a leave report.
     * Events with no such condition are left out.
     */
    public List<Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>>> findEventsAndConditions(String scene, String event) {
        List<Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>>> result = new ArrayList<>();
        if (scene == null) {
            return result;
        }
        boolean leave = "event_leave".equals(event);
        for (LMEvent lmEvent : events) {
            if (lmEvent.getState() == 1) {
                continue;
            }
            List<Pair<ConditionConfig, ConditionData>> matched = new ArrayList<>();
            for (Pair<ConditionConfig, ConditionData> pair : findConditions(lmEvent)) {
                if (scene.equals(pair.first.getScenes()) && (leave || (event != null && event.equals(pair.first.getEvent())))) {
                    matched.add(pair);
                }
            }
            if (!matched.isEmpty()) {
                result.add(Pair.create(lmEvent, matched));
            }
        }
        return result;
    }

    public List<Triple<LMEvent, ConditionConfig, ConditionData>> findEventsAndConditionsForMatching(String conditionId) {
        List<Triple<LMEvent, ConditionConfig, ConditionData>> result = new ArrayList<>();
        for (LMEvent lmEvent : events) {
            for (Pair<ConditionConfig, ConditionData> pair : findConditionsForMatching(lmEvent)) {
                if (conditionId != null && conditionId.equals(pair.second.getConditionId())) {
                    result.add(Triple.create(lmEvent, pair.first, pair.second));
                }
            }
        }
        return result;
    }

    public List<Triple<LMEvent, HandlerConfig, HandlerData>> findEventsAndHandlersForExecuting(String handlerId) {
        List<Triple<LMEvent, HandlerConfig, HandlerData>> result = new ArrayList<>();
        for (LMEvent lmEvent : events) {
            for (Pair<HandlerConfig, HandlerData> pair : findHandlersForExecuting(lmEvent)) {
                if (handlerId != null && handlerId.equals(pair.second.getHandlerId())) {
                    result.add(Triple.create(lmEvent, pair.first, pair.second));
                }
            }
        }
        return result;
    }

    /**
     * Looks at the stored events before newEvents replace them:
     * first, the running conditions of the stored events, which are to be shut down;
     * second, their running handlers, likewise;
     * three, (conditionId, scenes, event) of those running conditions that newEvents still hold
     * unmet, so their last report can be replayed once the new configs are in;
     * four, the new events whose condition tree already matches, whose handlers are to run.
     */
    public Quadruple<List<Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>>>, List<Pair<LMEvent, List<Pair<HandlerConfig, HandlerData>>>>, List<Triple<String, String, String>>, List<LMEvent>> analysisBeforeUpdate(List<LMEvent> newEvents) {
        List<Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>>> expireConditions = new ArrayList<>();
        List<Pair<LMEvent, List<Pair<HandlerConfig, HandlerData>>>> expireHandlers = new ArrayList<>();
        List<Triple<String, String, String>> replayConditions = new ArrayList<>();
        List<LMEvent> matchedEvents = new ArrayList<>();

        Set<String> unmetConditionIds = new HashSet<>();
        if (newEvents != null) {
            for (LMEvent newEvent : newEvents) {
                ConditionDataTree tree = newEvent.getConditionDataTree();
                if (tree == null) {
                    continue;
                }
                List<ConditionData> leaves = new ArrayList<>();
                tree.collectLeaves(leaves);
                for (ConditionData leaf : leaves) {
                    if (leaf.getState() != 2) {
                        unmetConditionIds.add(leaf.getConditionId());
                    }
                }
                if (newEvent.getState() != 1 && tree.isMatch()) {
                    matchedEvents.add(newEvent);
                }
            }
        }

        for (LMEvent lmEvent : events) {
            List<Pair<ConditionConfig, ConditionData>> runningConditions = findConditionsForMatching(lmEvent);
            if (!runningConditions.isEmpty()) {
                expireConditions.add(Pair.create(lmEvent, runningConditions));
                for (Pair<ConditionConfig, ConditionData> pair : runningConditions) {
                    String conditionId = pair.second.getConditionId();
                    if (unmetConditionIds.contains(conditionId) && pair.first.getScenes() != null && pair.first.getEvent() != null) {
                        replayConditions.add(Triple.create(conditionId, pair.first.getScenes(), pair.first.getEvent()));
                    }
                }
            }
            List<Pair<HandlerConfig, HandlerData>> runningHandlers = findHandlersForExecuting(lmEvent);
            if (!runningHandlers.isEmpty()) {
                expireHandlers.add(Pair.create(lmEvent, runningHandlers));
            }
        }
        return Quadruple.create(expireConditions, expireHandlers, replayConditions, matchedEvents);
    }

    /**
     * Replaces every event and config with the given ones; null lists count as empty.
     */
    public void update(List<LMEvent> newEvents, List<ConditionConfig> newConditionConfigs, List<HandlerConfig> newHandlerConfigs) {
        clear();
        if (newEvents != null) {
            events.addAll(newEvents);
        }
        if (newConditionConfigs != null) {
            for (ConditionConfig conditionConfig : newConditionConfigs) {
                conditionConfigs.put(conditionConfig.getConditionId(), conditionConfig);
            }
        }
        if (newHandlerConfigs != null) {
            for (HandlerConfig handlerConfig : newHandlerConfigs) {
                handlerConfigs.put(handlerConfig.getHandlerId(), handlerConfig);
            }
        }
    }

    public void clear() {
        events.clear();
        conditionConfigs.clear();
        handlerConfigs.clear();
    }
}
