package com.app.apollo.ext.condition_conver;

import com.app.apollo.condition.ConditionData;

public class ConverData implements IConver {

    private final ConditionData data;

    public ConverData(ConditionData data) {
        this.data = data;
    }

    @Override
    public Type getType() {
        return Type.DATA;
    }

    @Override
    public ConditionData getData() {
        return data;
    }
}
