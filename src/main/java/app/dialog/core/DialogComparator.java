package app.dialog.core;

/**
 * Orders PopupDialog instances by getPriority().
 */
public final class DialogComparator {

    /**
     * 比较两个 Dialog 的优先级。
     *
     * @param left  左侧比较对象
     * @param right 右侧比较对象
     * @return left 与 right 的优先级之差
     */
    public static int comparePriority(PopupDialog left, PopupDialog right) {
        // The result is positive when left has the higher priority, so an ascending sort puts
        // lower priority first.
        return left.getPriority() - right.getPriority();
    }

    /**
     * 作为 PopupDialog#compareTo 的默认实现，供接口默认方法调用。
     *
     * @param self  当前对象
     * @param other 比较对象
     * @return 同 comparePriority
     */
    public static int compareWith(PopupDialog self, Object other) {
        // Throws ClassCastException when other is not a PopupDialog.
        return self.comparePriorityTo((PopupDialog) other);
    }
}
