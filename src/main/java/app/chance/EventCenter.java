package app.chance;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands an event id and two arguments to the listeners added under that id. Id 0 is posted
 * when the user leaves a room (with the room's user info and a PendingRoomInfo).
 */
public class EventCenter {
    public static final int ROOM_ENTER = 1;
    public static final int EVENT_CLOSE_AUDIO_ROOM = 2;

    private static final EventCenter INSTANCE = new EventCenter();

    private final Map<Integer, List<EventListener2>> listeners = new ConcurrentHashMap<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(int eventId, EventListener2 listener) {
        List<EventListener2> list = listeners.get(eventId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(eventId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(int eventId, EventListener2 listener) {
        List<EventListener2> list = listeners.get(eventId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(int eventId, Object arg0, Object arg1) {
        List<EventListener2> list = listeners.get(eventId);
        if (list == null) {
            return;
        }
        for (EventListener2 listener : list) {
            listener.onEvent(eventId, arg0, arg1);
        }
    }

    public interface EventListener2 {
        int onEvent(int eventId, Object arg0, Object arg1);
    }
}
