package concurrent.sync.core;

/**
 * A named marker for a lock's state (LockStates holds "LOCKED" and "UNLOCKED"); states compare by
 * identity, and the name is only for display.
 */
public final class LockState {
    public final String symbol;

    public LockState(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
