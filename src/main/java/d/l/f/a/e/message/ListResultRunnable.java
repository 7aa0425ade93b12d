/*
 * Runnable that delivers a result to a Consumer. The value is passed on only when type is 1 and
 * the value is a List; in every other case the consumer receives null.
 */
package d.l.f.a.e.message;

import androidx.core.util.Consumer;

import java.util.List;

public final class ListResultRunnable implements Runnable
{
    public final Consumer consumer;
    public final int type;
    public final Object value;
    
    @Override
    public final void run() {
        final int type = this.type;
        final Object value = this.value;
        final Consumer consumer = this.consumer;
        // Example: type 2 carrying a List still gives the consumer null, and so does type 1
        // carrying a String.
        if (1 == type && value instanceof List) {
            consumer.accept((List)value);
        }
        else {
            consumer.accept(null);
        }
    }

    public ListResultRunnable(final int type, final Object value, final Consumer consumer) {
        this.type = type;
        this.value = value;
        this.consumer = consumer;
    }
}
