// Stand-in for the SensorsData analytics SDK (no registry serves it). Keeps the IDs and super properties
// and queues tracked events with them; flush() posts the queue as a JSON array to the server url it was given and empties it.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    public enum DebugMode {
        DEBUG_OFF,
        DEBUG_ONLY,
        DEBUG_AND_TRACK
    }

    private static SensorsDataAPI instance;

    private final String serverUrl;
    private final DebugMode debugMode;
    private String distinctId;
    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<JSONObject>();

    private SensorsDataAPI(String serverUrl, DebugMode debugMode) {
        this.serverUrl = serverUrl;
        this.debugMode = debugMode;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI(serverUrl, debugMode);
        }
        return instance;
    }

    /** Before sharedInstance(context, serverUrl, debugMode), an instance that is not kept (it has no server url). */
    public static synchronized SensorsDataAPI sharedInstance() {
        return instance != null ? instance : new SensorsDataAPI(null, DebugMode.DEBUG_OFF);
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("distinct_id", loginId != null ? loginId : distinctId);
            JSONObject all = new JSONObject(superProperties.toString());
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            event.put("properties", all);
            queue.add(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void flush() {
        if (serverUrl != null && !queue.isEmpty()) {
            final byte[] body = new JSONArray(queue).toString().getBytes(StandardCharsets.UTF_8);
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
        queue.clear();
    }
}
