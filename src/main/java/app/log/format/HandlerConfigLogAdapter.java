package app.log.format;

import com.app.apollo.handler.HandlerConfig;
import com.app.apollo.log.ObjectLogAdapter;

/**
 * Writes a HandlerConfig for ESLog as its fields.
 */
public final class HandlerConfigLogAdapter implements ObjectLogAdapter<HandlerConfig> {

    public static final HandlerConfigLogAdapter INSTANCE = new HandlerConfigLogAdapter();

    private HandlerConfigLogAdapter() {
    }

    @Override
    public String convert(HandlerConfig value) {
        return String.valueOf(value);
    }
}
