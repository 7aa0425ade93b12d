/*
 * Gift parameters built from a Builder; the constructor copies only name.
 */
package app.animation.task.listener;

public class GiftParams {
    public GiftItem item;
    public String name;

    public GiftParams(Builder builder) {
        this.name = builder.name;
    }

    public static class Builder {
        public String name;
        public int type;
    }
}
