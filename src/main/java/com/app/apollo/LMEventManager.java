/*
 * Keeps one process-wide set of events, each with conditions that are matched against incoming
 * reports and handlers that run once the conditions hold. A report is identified by scene and
 * event. Its arguments are saved in the store under a key built from both. Each condition of every
 * event not yet in state 1 is then passed to the condition manager. That manager's callback sets
 * the condition's state and, when the event's condition tree matches, starts every handler of the
 * event. Handler callbacks set handler states, raise the event to state 1 once all handlers reach
 * state 2, and notify listeners. The synchronized methods and every callback lock the same single
 * instance.
 */
package com.app.apollo;

import android.app.Application;

import androidx.core.util.Pair;

import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.condition.ConditionData;
import com.app.apollo.condition.ConditionManager;
import com.app.apollo.executor.BackgroundThreadExecutor;
import com.app.apollo.executor.MainThreadExecutor;
import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.handler.HandlerData;
import com.app.apollo.handler.HandlerManager;
import com.app.apollo.repository.LMRepository;
import com.app.apollo.repository.LMStore;
import com.app.apollo.repository.Quadruple;
import com.app.apollo.repository.Triple;
import com.app.apollo.watcher.AppWatcher;

import app.task.CompleteRunnable;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LMEventManager {

    /**
     * Listeners are kept free of duplicates by addLMEventStateChangeListener. Every notification
     * runs while the instance lock is held.
     */
    private List<LMEventStateChangeListener> lmEventStateChangeListeners;

    private ConditionManager conditionManager;

    private HandlerManager handlerManager;

    private LMRepository lmRepository;

    private LMStore lmStore;

    /**
     * Set to true only by the static initialize, after the watcher is installed.
     * LMEventReportManager checks it before passing any report on.
     */
    private boolean initialize;

    /**
     * The constructor is private, so Holder.INSTANCE is the only object. Synchronized instance
     * methods therefore lock the same monitor as the callbacks' synchronized (Holder.INSTANCE)
     * blocks.
     */
    private LMEventManager() {
        lmEventStateChangeListeners = new LinkedList<>();
        lmRepository = new LMRepository();
        lmStore = new LMStore();
        conditionManager = new ConditionManager();
        handlerManager = new HandlerManager();
    }

    /**
     * The JVM creates INSTANCE when Holder is first used, and class initialization is thread-safe.
     * No explicit locking is needed to build the singleton.
     */
    public static class Holder {

        private static final LMEventManager INSTANCE = new LMEventManager();

        private Holder() {}
    }

    public static LMEventManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The null check comes before the already-initialized check, so a null application always
     * throws, even on a repeat call. A second valid call returns without installing the watcher
     * again.
     */
    public static void initialize(Application application) {
        synchronized (Holder.INSTANCE) {
            if (null == application) {
                throw new IllegalStateException("Application cannot be empty when LMEventManager is initialized");
            }
            if (Holder.INSTANCE.isInitialize()) {
                return;
            }
            AppWatcher.manualInstall(application);
            Holder.INSTANCE.initialize = true;
        }
    }

    /**
     * Joins scene, "@" and event through the helper. receiveReport saves under this key,
     * getReportArgs reads it back and updateConfig groups conditions by it, so all three must
     * build the key the same way.
     */
    private String generateReporArgstKey(String scene, String event) {
        return CommonHelper.concat3b(scene, "@", event);
    }

    private void notifyLMEventStateChangeListeners(LMEvent lmEvent) {
        for (LMEventStateChangeListener lmEventStateChangeListener : lmEventStateChangeListeners) {
            lmEventStateChangeListener.onChange(lmEvent);
        }
    }

    /**
     * For a leave report, each condition of the event is shut down with the report's arguments
     * instead of being evaluated.
     */
    private void sceneLeaveReport(Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>> eventsAndConditionPair, ArgsData... argsData) {
        LMEvent lmEvent = eventsAndConditionPair.first;
        List<Pair<ConditionConfig, ConditionData>> conditionPairs = eventsAndConditionPair.second;
        for (Pair<ConditionConfig, ConditionData> conditionPair : conditionPairs) {
            conditionManager.shutdown(lmEvent, conditionPair.first, conditionPair.second, argsData);
        }
    }

    /**
     * The contains check uses equals, so adding an equal listener twice keeps one entry and it is
     * notified once.
     */
    public synchronized void addLMEventStateChangeListener(LMEventStateChangeListener lmEventStateChangeListener) {
        if (!lmEventStateChangeListeners.contains(lmEventStateChangeListener)) {
            lmEventStateChangeListeners.add(lmEventStateChangeListener);
        }
    }

    /**
     * Forces an event to completion without running any handler. It does nothing for an unknown id
     * or an event already in state 1. Otherwise it stops condition processing, marks every
     * condition state 2, stops handler processing, marks every handler state 2, then sets the
     * event to 1 and notifies listeners.
     */
    public synchronized void completeLMEvent(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null == lmEvent) {
            return;
        }
        if (lmEvent.getState() == 1) {
            return;
        }

        shutdownConditionProcessor(lmEvent.getEventId());
        List<Pair<ConditionConfig, ConditionData>> conditionPairs = lmRepository.findConditions(lmEvent);
        for (Pair<ConditionConfig, ConditionData> conditionPair : conditionPairs) {
            conditionPair.second.setState(2);
        }

        shutdownHandlerProcessor(lmEvent.getEventId());
        List<Pair<HandlerConfig, HandlerData>> handlersPairs = lmRepository.findHandlers(lmEvent);
        for (Pair<HandlerConfig, HandlerData> handlerPair : handlersPairs) {
            handlerPair.second.setState(2);
        }

        lmEvent.setState(1);
        notifyLMEventStateChangeListeners(lmEvent);
    }

    /**
     * Returns null, not an empty list, when no event has this id. findHandlers below does the
     * same.
     */
    public synchronized List<Pair<ConditionConfig, ConditionData>> findConditions(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null != lmEvent) {
            return lmRepository.findConditions(lmEvent);
        }
        return null;
    }

    public synchronized List<Pair<HandlerConfig, HandlerData>> findHandlers(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null != lmEvent) {
            return lmRepository.findHandlers(lmEvent);
        }
        return null;
    }

    /**
     * Falls back to an empty array when nothing was saved or the saved value is not an ArgsData
     * array. Shutdown calls therefore never receive a null argument array.
     */
    private ArgsData[] getReportArgs(String scene, String event) {
        String reportKey = generateReporArgstKey(scene, event);
        Object objectValue = lmStore.getValue(reportKey);
        if (null == objectValue || !(objectValue instanceof ArgsData[])) {
            return new ArgsData[0];
        }
        return (ArgsData[]) objectValue;
    }

    public LMStore getLmStore() {
        return lmStore;
    }

    public boolean isInitialize() {
        return initialize;
    }

    /**
     * Processors are shut down before the repository and store are cleared. Shutdown looks the
     * event up in the repository and reads the last report arguments from the store, and after
     * clearing neither would be found.
     */
    public synchronized void logout() {
        List<LMEvent> lmEvents = lmRepository.getEvents();
        for (LMEvent lmEvent : lmEvents) {
            shutdownProcessor(lmEvent.getEventId());
        }

        lmRepository.clear();
        lmStore.clear();
    }

    /**
     * Treats every condition of the event as matched (state 2) and runs all its handlers. Unlike
     * receiveReport, it does not skip events in state 1 and does not consult the condition tree.
     * Handlers run only if the event has at least one condition.
     */
    public synchronized void matchCondition(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null == lmEvent) {
            return;
        }

        shutdownConditionProcessor(lmEvent.getEventId());

        List<Pair<ConditionConfig, ConditionData>> conditionPairs = lmRepository.findConditions(lmEvent);
        for (Pair<ConditionConfig, ConditionData> conditionPair : conditionPairs) {
            conditionPair.second.setState(2);
        }

        List<Pair<HandlerConfig, HandlerData>> handlersPairs = lmRepository.findHandlers(lmEvent);
        if (conditionPairs.size() > 0) {
            for (Pair<HandlerConfig, HandlerData> handlerPair : handlersPairs) {
                // The callback may run after this method returns, so it takes the instance lock
                // itself. If it runs synchronously, re-entering the lock is allowed because Java
                // monitors are reentrant.
                handlerManager.execute(lmEvent, handlerPair.first, handlerPair.second, (success) -> {
                    synchronized (Holder.INSTANCE) {
                        if (success) {
                            handlerPair.second.setState(2);
                        } else {
                            handlerPair.second.setState(0);
                        }
                        if (updateLMEventState(lmEvent)) {
                            notifyLMEventStateChangeListeners(lmEvent);
                        }
                    }
                });
            }
        }
    }

    // The event becomes state 1 once every handler has reached state 2; returns whether the state rose
    private boolean updateLMEventState(LMEvent lmEvent) {
        int oldState = lmEvent.getState();
        List<HandlerData> handlerDatas = lmEvent.getHandlerDatas();
        // With no handlers, the state is left unchanged and false is returned. Example: handler
        // states [2, 2] with old state 0 set state 1 and return true. States [2, 0] set state 0
        // and return false.
        if (handlerDatas.size() > 0) {
            boolean allMatch = true;
            for (HandlerData handlerData : handlerDatas) {
                if (handlerData.getState() != 2) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch) {
                lmEvent.setState(1);
            } else {
                // This can lower a completed event from 1 back to 0. That is not a rise, so
                // listeners are not told.
                lmEvent.setState(0);
            }
        }
        return lmEvent.getState() > oldState;
    }

    /**
     * Passing a null filter means every condition of the matching events is processed.
     */
    public void receiveReport(String scene, String event, ArgsData... argsData) {
        receiveReport(scene, event, null, argsData);
    }

    public synchronized void receiveReport(String scene, String event, List<String> conditionIdsFilter, ArgsData... argsData) {
        String reportKey = generateReporArgstKey(scene, event);
        // Saved before matching, and it overwrites any earlier arguments for the same scene and
        // event. Later shutdowns and the re-reports in updateConfig use these latest arguments.
        lmStore.save(reportKey, argsData);

        List<Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>>> eventsAndConditionPairs = lmRepository.findEventsAndConditions(scene, event);
        for (Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>> eventsAndConditionPair : eventsAndConditionPairs) {
            LMEvent lmEvent = eventsAndConditionPair.first;
            // Completed events ignore further reports.
            if (lmEvent.getState() == 1) {
                continue;
            }
            // The comparison is on the event string, so a leave report stops the conditions of
            // every matching event instead of evaluating them.
            if ("event_leave".equals(event)) {
                sceneLeaveReport(eventsAndConditionPair, argsData);
            } else {
                List<Pair<ConditionConfig, ConditionData>> conditionPairs = eventsAndConditionPair.second;
                for (Pair<ConditionConfig, ConditionData> conditionPair : conditionPairs) {
                    final ConditionConfig conditionConfig = conditionPair.first;
                    final ConditionData conditionData = conditionPair.second;
                    // A null or empty filter lets every condition through. Example: filter ["c1"]
                    // with conditions c1 and c2 evaluates only c1.
                    if (null != conditionIdsFilter && conditionIdsFilter.size() > 0) {
                        if (!conditionIdsFilter.contains(conditionData.getConditionId())) {
                            continue;
                        }
                    }
                    // Success sets the condition to 2 and failure to 0, and the tree check runs
                    // after that. Every callback that finds the tree matched starts all of the
                    // event's handlers.
                    conditionManager.execute(lmEvent, conditionConfig, conditionData, success -> {
                        synchronized (Holder.INSTANCE) {
                            if (success) {
                                conditionData.setState(2);
                            } else {
                                conditionData.setState(0);
                            }
                            if (lmEvent.getConditionDataTree().isMatch()) {
                                List<Pair<HandlerConfig, HandlerData>> handlersPairs = lmRepository.findHandlers(lmEvent);
                                // A null or empty handler list leaves the event's state unchanged
                                // even though its conditions match.
                                if (null != handlersPairs && handlersPairs.size() > 0) {
                                    for (Pair<HandlerConfig, HandlerData> handlerPair : handlersPairs) {
                                        handlerManager.execute(lmEvent, handlerPair.first, handlerPair.second, (resultSuccess) -> {
                                            synchronized (Holder.INSTANCE) {
                                                if (resultSuccess) {
                                                    handlerPair.second.setState(2);
                                                } else {
                                                    handlerPair.second.setState(0);
                                                }
                                                if (updateLMEventState(lmEvent)) {
                                                    notifyLMEventStateChangeListeners(lmEvent);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }, argsData);
                }
            }
        }
    }

    public synchronized void removeLMEventStateChangeListener(LMEventStateChangeListener lmEventStateChangeListener) {
        lmEventStateChangeListeners.remove(lmEventStateChangeListener);
    }

    /**
     * Works by condition id rather than event id. It stops that condition in every event the
     * repository returns for matching. Each stop receives the last saved arguments for that
     * condition's scene and event.
     */
    public synchronized void shutdonwConditionProcessor(String conditionId) {
        List<Triple<LMEvent, ConditionConfig, ConditionData>> eventsAndConditions = lmRepository.findEventsAndConditionsForMatching(conditionId);
        for (Triple<LMEvent, ConditionConfig, ConditionData> eventsAndCondition : eventsAndConditions) {
            ArgsData[] reportArgsData = getReportArgs(eventsAndCondition.second.getScenes(), eventsAndCondition.second.getEvent());
            conditionManager.shutdown(eventsAndCondition.first, eventsAndCondition.second, eventsAndCondition.three, reportArgsData);
        }
    }

    /**
     * Works by handler id. It stops that handler in every event the repository returns for
     * executing.
     */
    public synchronized void shutdonwHandlerProcessor(String handlerId) {
        List<Triple<LMEvent, HandlerConfig, HandlerData>> eventsAndHandlers = lmRepository.findEventsAndHandlersForExecuting(handlerId);
        for (Triple<LMEvent, HandlerConfig, HandlerData> eventsAndHandler : eventsAndHandlers) {
            handlerManager.shutdown(eventsAndHandler.first, eventsAndHandler.second, eventsAndHandler.three);
        }
    }

    /**
     * Stops only the conditions the repository returns for matching. Condition states are not
     * changed here.
     */
    public synchronized void shutdownConditionProcessor(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null == lmEvent) {
            return;
        }
        List<Pair<ConditionConfig, ConditionData>> conditionPairs = lmRepository.findConditionsForMatching(lmEvent);
        for (Pair<ConditionConfig, ConditionData> conditionPair : conditionPairs) {
            ArgsData[] reportArgsData = getReportArgs(conditionPair.first.getScenes(), conditionPair.first.getEvent());
            conditionManager.shutdown(lmEvent, conditionPair.first, conditionPair.second, reportArgsData);
        }
    }

    /**
     * Handler counterpart of shutdownConditionProcessor. It also leaves states unchanged.
     */
    public synchronized void shutdownHandlerProcessor(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null == lmEvent) {
            return;
        }
        List<Pair<HandlerConfig, HandlerData>> handlerPairs = lmRepository.findHandlersForExecuting(lmEvent);
        for (Pair<HandlerConfig, HandlerData> handlerPair : handlerPairs) {
            handlerManager.shutdown(lmEvent, handlerPair.first, handlerPair.second);
        }
    }

    /**
     * Combines both shutdowns for one event, conditions first and then handlers. It does nothing
     * for an unknown id.
     */
    public synchronized void shutdownProcessor(String eventId) {
        LMEvent lmEvent = lmRepository.findLMEvent(eventId);
        if (null == lmEvent) {
            return;
        }
        List<Pair<ConditionConfig, ConditionData>> conditionPairs = lmRepository.findConditionsForMatching(lmEvent);
        for (Pair<ConditionConfig, ConditionData> conditionPair : conditionPairs) {
            ArgsData[] reportArgsData = getReportArgs(conditionPair.first.getScenes(), conditionPair.first.getEvent());
            conditionManager.shutdown(lmEvent, conditionPair.first, conditionPair.second, reportArgsData);
        }

        List<Pair<HandlerConfig, HandlerData>> handlerPairs = lmRepository.findHandlersForExecuting(lmEvent);
        for (Pair<HandlerConfig, HandlerData> handlerPair : handlerPairs) {
            handlerManager.shutdown(lmEvent, handlerPair.first, handlerPair.second);
        }
    }

    /**
     * Runs on a background thread while holding the instance lock. It analyses the new events
     * against the current ones and stops the expired conditions and handlers. It then applies the
     * update, re-reports the listed conditions with their last saved arguments and runs the
     * handlers of the events in the fourth list. Finally it posts the callback to the main thread.
     * The shutdowns come before the update because the analysis refers to the current data. The
     * re-report comes after it so that receiveReport finds the updated conditions.
     */
    public void updateConfig(List<LMEvent> lmEvents, List<ConditionConfig> conditionConfigs, List<HandlerConfig> handlerConfigs, UpdateCallBack callBack) {

        BackgroundThreadExecutor.run(() -> {
            synchronized (Holder.INSTANCE) {
                Quadruple<List<Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>>>, List<Pair<LMEvent, List<Pair<HandlerConfig, HandlerData>>>>, List<Triple<String, String, String>>, List<LMEvent>> analysisResult = lmRepository.analysisBeforeUpdate(lmEvents);
                if (null != analysisResult.first && analysisResult.first.size() > 0) {
                    for (Pair<LMEvent, List<Pair<ConditionConfig, ConditionData>>> expireDataPair : analysisResult.first) {
                        for (Pair<ConditionConfig, ConditionData> conditionPair : expireDataPair.second) {
                            ArgsData[] reportArgsData = getReportArgs(conditionPair.first.getScenes(), conditionPair.first.getEvent());
                            conditionManager.shutdown(expireDataPair.first, conditionPair.first, conditionPair.second, reportArgsData);
                        }
                    }
                }
                if (null != analysisResult.second && analysisResult.second.size() > 0) {
                    for (Pair<LMEvent, List<Pair<HandlerConfig, HandlerData>>> expireDataPair : analysisResult.second) {
                        for (Pair<HandlerConfig, HandlerData> handlerPair : expireDataPair.second) {
                            handlerManager.shutdown(expireDataPair.first, handlerPair.first, handlerPair.second);
                        }
                    }
                }
                lmRepository.update(lmEvents, conditionConfigs, handlerConfigs);
                if (null != analysisResult.three && analysisResult.three.size() > 0) {
                    // Groups the triples (condition id, scene, event) by report key without
                    // duplicate ids. Example: (c1,home,open), (c2,home,open) and (c1,home,open)
                    // give one entry home/open with [c1, c2], which becomes one filtered
                    // receiveReport call.
                    HashMap<String, Triple<String, String, List<String>>> reportKeyConditionIds = new HashMap<>();
                    for (Triple<String, String, String> reportKeyConditionId : analysisResult.three) {
                        String reportKey = generateReporArgstKey(reportKeyConditionId.second, reportKeyConditionId.three);
                        Triple<String, String, List<String>> conditionIdsWrapper = reportKeyConditionIds.get(reportKey);
                        if (null == conditionIdsWrapper) {
                            conditionIdsWrapper = Triple.create(reportKeyConditionId.second, reportKeyConditionId.three, new LinkedList<>());
                            reportKeyConditionIds.put(reportKey, conditionIdsWrapper);
                        }
                        if (!conditionIdsWrapper.three.contains(reportKeyConditionId.first)) {
                            conditionIdsWrapper.three.add(reportKeyConditionId.first);
                        }
                    }
                    for (Map.Entry<String, Triple<String, String, List<String>>> entry : reportKeyConditionIds.entrySet()) {
                        ArgsData[] reportArgsData = getReportArgs(entry.getValue().first, entry.getValue().second);
                        // receiveReport is synchronized on this same instance, and re-entry from
                        // inside the lock is allowed. It saves the same arguments under the key
                        // again before matching.
                        receiveReport(entry.getValue().first, entry.getValue().second, entry.getValue().three, reportArgsData);
                    }
                }
                if (null != analysisResult.four && analysisResult.four.size() > 0) {
                    // These events have their handlers started directly, without any condition
                    // being evaluated first.
                    for (LMEvent lmEvent : analysisResult.four) {
                        List<Pair<HandlerConfig, HandlerData>> handlersPairs = lmRepository.findHandlers(lmEvent);
                        for (Pair<HandlerConfig, HandlerData> handlerPair : handlersPairs) {
                            handlerManager.execute(lmEvent, handlerPair.first, handlerPair.second, (success) -> {
                                synchronized (Holder.INSTANCE) {
                                    if (success) {
                                        handlerPair.second.setState(2);
                                    } else {
                                        handlerPair.second.setState(0);
                                    }
                                    if (updateLMEventState(lmEvent)) {
                                        notifyLMEventStateChangeListeners(lmEvent);
                                    }
                                }
                            });
                        }
                    }
                }
                // Posted after all steps, whether or not anything changed, so the caller always
                // receives a completion.
                MainThreadExecutor.run(new CompleteRunnable(callBack));
            }
        });
    }

    /**
     * Receives the completion signal of updateConfig on the main thread.
     */
    public interface UpdateCallBack {

        void complete();
    }
}
