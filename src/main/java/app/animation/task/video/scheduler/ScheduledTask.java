/*
 * Binds one ImageRequest to its RequestList, its index in that list, its scheduler and an
 * AtomicInteger counter. It is the RequestToken that ImageRequest.load receives.
 */
package app.animation.task.video.scheduler;

import java.util.concurrent.atomic.AtomicInteger;

public class ScheduledTask implements RequestToken {
    public final MultipleImageRequestScheduler scheduler;
    public final ImageRequest request;
    public final RequestList requestList;
    public final int requestIndex;
    public final AtomicInteger pendingCount;

    public ScheduledTask(MultipleImageRequestScheduler scheduler, ImageRequest request, RequestList requestList, int index, AtomicInteger count) {
        this.scheduler = scheduler;
        this.request = request;
        this.requestList = requestList;
        this.requestIndex = index;
        this.pendingCount = count;
    }

}
