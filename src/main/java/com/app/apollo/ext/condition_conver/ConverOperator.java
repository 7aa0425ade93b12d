package com.app.apollo.ext.condition_conver;

import com.app.apollo.condition.ConditionOperator;

public class ConverOperator implements IConver {

    private final ConditionOperator operator;

    public ConverOperator(ConditionOperator operator) {
        this.operator = operator;
    }

    @Override
    public Type getType() {
        return Type.OPERATOR;
    }

    @Override
    public ConditionOperator getData() {
        return operator;
    }
}
