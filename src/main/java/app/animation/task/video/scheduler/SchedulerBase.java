/*
 * Empty generic base that MultipleImageRequestScheduler extends.
 */
package app.animation.task.video.scheduler;

public abstract class SchedulerBase<T> {

}
