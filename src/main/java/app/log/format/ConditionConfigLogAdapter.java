package app.log.format;

import com.app.apollo.condition.ConditionConfig;
import com.app.apollo.log.ObjectLogAdapter;

/**
 * Writes a ConditionConfig for ESLog as its fields.
 */
public final class ConditionConfigLogAdapter implements ObjectLogAdapter<ConditionConfig> {

    public static final ConditionConfigLogAdapter INSTANCE = new ConditionConfigLogAdapter();

    private ConditionConfigLogAdapter() {
    }

    @Override
    public String convert(ConditionConfig value) {
        return String.valueOf(value);
    }
}
