package app.http.batch;

import app.core.user.session.ApiClient.NetworkRequest;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    public static final PriorityComparator INSTANCE = new PriorityComparator();

    // Higher priority sorts first.
    @Override
    public final int compare(Object obj, Object obj2) {
        NetworkRequest first = (NetworkRequest) obj;
        NetworkRequest second = (NetworkRequest) obj2;
        return first.getPriority() > second.getPriority() ? -1 : first.getPriority() < second.getPriority() ? 1 : 0;
    }
}
