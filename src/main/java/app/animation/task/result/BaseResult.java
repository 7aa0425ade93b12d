package app.animation.task.result;

/**
 * 执行结果
 */
public abstract class BaseResult {
}
