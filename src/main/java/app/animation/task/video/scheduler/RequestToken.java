package app.animation.task.video.scheduler;

/**
 * Handle passed to ImageRequest2.load; ScheduledTask implements it.
 */
public interface RequestToken {
}
