package app.http.batch;

import app.net.request.SessionManager.SessionHttpMsg;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    public static final PriorityComparator INSTANCE = new PriorityComparator();

    // Higher priority sorts first.
    @Override
    public final int compare(Object obj, Object obj2) {
        SessionHttpMsg first = (SessionHttpMsg) obj;
        SessionHttpMsg second = (SessionHttpMsg) obj2;
        return first.getPriority() > second.getPriority() ? -1 : first.getPriority() < second.getPriority() ? 1 : 0;
    }
}
