package app.log.format;

import com.app.apollo.condition.ConditionData;
import com.app.apollo.log.ObjectLogAdapter;

/**
 * Writes a ConditionData for ESLog as its fields.
 */
public final class ConditionDataLogAdapter implements ObjectLogAdapter<ConditionData> {

    public static final ConditionDataLogAdapter INSTANCE = new ConditionDataLogAdapter();

    private ConditionDataLogAdapter() {
    }

    @Override
    public String convert(ConditionData value) {
        return String.valueOf(value);
    }
}
