/*
 * Orders session requests by priority, with the highest priority first.
 */
package app.http.batch;

import app.net.request.SessionManager.SessionHttpMsg;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    /**
     * A single shared instance, since the comparator holds no state.
     */
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    // Higher priority sorts first.
    @Override
    public final int compare(Object lhs, Object rhs) {
        SessionHttpMsg first = (SessionHttpMsg) lhs;
        SessionHttpMsg second = (SessionHttpMsg) rhs;
        // Equal priorities return 0. For example, 5 against 3 gives -1.
        return first.getPriority() > second.getPriority() ? -1 : first.getPriority() < second.getPriority() ? 1 : 0;
    }
}
