package app.animation.task.video.scheduler;

/**
 * Handle passed to ImageRequest.load; ScheduledTask implements it.
 */
public interface RequestToken {
}
