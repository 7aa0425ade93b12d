package com.app.apollo;

/**
 * Told by LMEventManager when an event's state rises, e.g. to 1 (complete).
 */
public interface LMEventStateChangeListener {

    void onChange(LMEvent lmEvent);
}
