/*
 * Routes UI events to installed callbacks keyed by a processor prefix plus the event id, where
 * each key holds a stack and only the most recently installed callback receives the event.
 * installUICallback pushes a callback, moving it to the top if it is already present, and
 * registers a release action that removes it again. Dispatch reads the top of the stack and
 * returns that callback's result, or false when none is installed. All map access is guarded by a
 * lock on callMap, and dispatch must run on the main thread.
 */
package com.app.apollo.ext.dispacher;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class UIDispatcher {

    /**
     * Each alias is prepended to the event id, so a condition and a handler with the same event id
     * use separate keys, e.g. "condition_x" and "handler_x".
     */
    public enum Processor {
        CONDITION("condition_"),
        HANDLER("handler_");

        public final String alias;

        Processor(String alias) {
            this.alias = alias;
        }

        public String alias() {
            return alias;
        }
    }

    /**
     * The dispatcher instance is created when Holder is first loaded, which happens on the first
     * call to get.
     */
    public static class Holder {
        private static final UIDispatcher DISPATCHER = new UIDispatcher();

        private Holder() {
        }
    }

    public static UIDispatcher get() {
        return Holder.DISPATCHER;
    }

    /**
     * Maps alias plus event id to a stack of callbacks; a stack is removed from the map once it
     * becomes empty.
     */
    private Map<String, Stack<UICallback>> callMap = new HashMap<>();

    /**
     * Shared empty map passed to callbacks when callers supply no data.
     */
    private Map<String, Object> emptyDataMap = new HashMap<>();


    public boolean dispatchConditionUIEvent(String eventId, int eventType) {
        return dispatchUIEvent(Processor.CONDITION, eventId, eventType);
    }

    public boolean dispatchConditionUIEvent(String eventId, int eventType, Map<String, Object> data) {
        return dispatchUIEvent(Processor.CONDITION, eventId, eventType, data);
    }

    public boolean dispatchHandlerUIEvent(String eventId, int eventType) {
        return dispatchUIEvent(Processor.HANDLER, eventId, eventType);
    }

    public boolean dispatchHandlerUIEvent(String eventId, int eventType, Map<String, Object> data) {
        return dispatchUIEvent(Processor.HANDLER, eventId, eventType, data);
    }


    private boolean dispatchUIEvent(Processor processor, String eventId, int eventType) {
        return dispatchUIEvent(processor, eventId, eventType, emptyDataMap);
    }

    private boolean dispatchUIEvent(Processor processor, String eventId, int eventType, Map<String, Object> data) {
        // Checked before taking the lock; a call from any other thread throws instead of returning
        // false.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Only the main thread can dispatch ui event");
        }

        // Condition keys and handler keys share one map, so every access takes the same lock.
        synchronized (callMap) {
            String key = processor.alias() + eventId;
            Stack<UICallback> callbackStack = callMap.get(key);

            if (callbackStack != null && !callbackStack.isEmpty()) {
                // Only the top callback is called; those below it get nothing until the ones above
                // are removed.
                UICallback callback = callbackStack.peek();
                return callback.callUI(eventType, data);
            }

            return false;
        }
    }

    public void installUICallback(Processor processor, String eventId, UICallback callback) {

        synchronized (callMap) {
            String key = processor.alias() + eventId;
            Stack<UICallback> callbackStack = callMap.get(key);
            if (callbackStack == null) {
                callbackStack = new Stack<>();
                callMap.put(key, callbackStack);
            }

            // Removing an existing entry first keeps one copy per key, so installing the same
            // callback again moves it to the top; indexOf matches by equals.
            int i = callbackStack.indexOf(callback);

            if (i != -1) {
                callbackStack.remove(i);
            }

            callbackStack.push(callback);

            // The runnable captures processor, event id and callback, so releasing the callback
            // removes only its own entry.
            callback.registerReleaseRunnable(() -> uninstallUICallback(processor, eventId, callback));
        }
    }

    /**
     * Callers must hold the callMap lock, as the public uninstall method does. Deleting an emptied
     * stack makes a removed key look the same as one never installed.
     */
    private void removeUICallback(Processor processor, String eventId, UICallback callback) {
        String key = processor.alias() + eventId;
        Stack<UICallback> callbackStack = callMap.get(key);
        if (callbackStack != null) {
            int i = callbackStack.indexOf(callback);
            if (i != -1) {
                callbackStack.remove(i);
            }

            if (callbackStack.isEmpty()) {
                callMap.remove(key);
            }
        }
    }

    public void uninstallUICallback(Processor processor, String eventId, UICallback callback) {

        synchronized (callMap) {
            removeUICallback(processor, eventId, callback);
        }
    }

    /**
     * Drops every callback under the key at once, whoever installed them.
     */
    public void uninstallUICallback(Processor processor, String eventId) {

        synchronized (callMap) {
            String key = processor.alias() + eventId;
            Stack<UICallback> callbackStack = callMap.get(key);

            if (callbackStack != null) {
                callbackStack.clear();
            }

            callMap.remove(key);
        }
    }
}
