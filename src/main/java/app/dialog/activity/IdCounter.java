package app.dialog.activity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An atomic counter used to generate unique, incrementing record IDs.
 */
public class IdCounter {

    public AtomicInteger counter;

    public IdCounter() {
        // Starts at 0, so the first id handed out is 1.
        this.counter = new AtomicInteger(0);
    }
}
