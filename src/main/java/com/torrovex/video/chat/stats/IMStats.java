package com.torrovex.video.chat.stats;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts and times what the IM connection of a room does (connects, joins, sends), per IM type
 * and room, for the logs. reset() starts a new room session.
 */
public class IMStats {

    private static final String TAG = "IMStats";

    public enum IMType {
        Unknown,
        CMIM
    }

    public enum StatsItem {
        Init,
        Connect,
        ConnectFail,
        Join,
        JoinFail,
        Send,
        SendFail
    }

    private static final IMStats INSTANCE = new IMStats();

    /** Count per type, room and item. */
    private final Map<String, Integer> counts = new HashMap<>();

    /** Last time recorded per type, room and item (elapsed realtime). */
    private final Map<String, Long> times = new HashMap<>();

    public static IMStats getInstance() {
        return INSTANCE;
    }

    private static String key(IMType type, String roomId, StatsItem item) {
        return type + "|" + roomId + "|" + item;
    }

    public synchronized void reset() {
        counts.clear();
        times.clear();
    }

    public synchronized void record(IMType type, String roomId, StatsItem item, long time) {
        times.put(key(type, roomId, item), time);
    }

    /**
     * Adds delta to the item's count and returns the new count.
     */
    public synchronized int addCount(IMType type, String roomId, StatsItem item, int delta) {
        String key = key(type, roomId, item);
        Integer old = counts.get(key);
        int value = (old == null ? 0 : old) + delta;
        counts.put(key, value);
        return value;
    }

    public void reportConnectState(IMType type, String roomId, boolean connected) {
        StatsItem item = connected ? StatsItem.Connect : StatsItem.ConnectFail;
        int count = addCount(type, roomId, item, 1);
        record(type, roomId, item, SystemClock.elapsedRealtime());
        Log.d(TAG, "[" + type + "][" + roomId + "] " + item + " count = " + count);
    }

    /** The same report as reportConnectState. */
    public void onConnectState(IMType type, String roomId, boolean connected) {
        reportConnectState(type, roomId, connected);
    }

    /**
     * startTime is the elapsed realtime the join began at; the log gets how long it took.
     */
    public void reportJoinRoom(IMType type, String roomId, boolean success, long startTime) {
        StatsItem item = success ? StatsItem.Join : StatsItem.JoinFail;
        int count = addCount(type, roomId, item, 1);
        long now = SystemClock.elapsedRealtime();
        record(type, roomId, item, now);
        Log.d(TAG, "[" + type + "][" + roomId + "] " + item + " count = " + count + " cost = " + (now - startTime));
    }

    public void reportSendMessage(IMType type, String roomId, boolean success) {
        StatsItem item = success ? StatsItem.Send : StatsItem.SendFail;
        int count = addCount(type, roomId, item, 1);
        Log.d(TAG, "[" + type + "][" + roomId + "] " + item + " count = " + count);
    }
}
