package app.audio.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of listeners of one kind. Notifiers walk items by index, reading the size once, so
 * a listener added while they run is not called that time. A listener is kept once.
 */
public class BeamSeatList<T> {
    public final List<T> items = new ArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !items.contains(listener)) {
            items.add(listener);
        }
    }

    public void removeListener(T listener) {
        items.remove(listener);
    }

    public void clear() {
        items.clear();
    }
}
