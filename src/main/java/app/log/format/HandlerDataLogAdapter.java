package app.log.format;

import com.app.apollo.handler.HandlerData;
import com.app.apollo.log.ObjectLogAdapter;

/**
 * Writes a HandlerData for ESLog as its fields.
 */
public final class HandlerDataLogAdapter implements ObjectLogAdapter<HandlerData> {

    public static final HandlerDataLogAdapter INSTANCE = new HandlerDataLogAdapter();

    private HandlerDataLogAdapter() {
    }

    @Override
    public String convert(HandlerData value) {
        return String.valueOf(value);
    }
}
