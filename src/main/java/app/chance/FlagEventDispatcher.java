/*
 * Routes events to listeners registered by single-bit flags. dispatch tests the flag against bits
 * 1, 2, 4 and 8 and calls each matching listener once: flag 5 reaches the listeners for 1 and 4.
 * Bits above 8 are ignored, and registering a flag again replaces its listener.
 */
package app.chance;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlagEventDispatcher {
    public static Map<Integer, EventListener2> listeners = new ConcurrentHashMap<>();
    public static final int[] flags = new int[]{1,2,4,8};

    public static void registerListener(int flag, EventListener2 listener){
        listeners.put(flag,listener);
    }


    public static void dispatch(int flag, String eventName, Map<String,Object> values,Bundle extraData){
        if(listeners.size() == 0)return;
        for(int i = 0; i < flags.length; i++){
            int bit = flags[i];
            if((flag&bit) > 0){
                EventListener2 listener = listeners.get(bit);
                if(listener != null) listener.onEvent(eventName,values,extraData);
            }
        }
    }

    public interface EventListener2{
        void onEvent(String eventName, Map<String, Object> values, Bundle extrasBundle);
    }
}
