package com.app.apollo.ext.condition_conver;

import java.util.List;

public class ConverList implements IConver {

    private final List<IConver> list;

    public ConverList(List<IConver> list) {
        this.list = list;
    }

    @Override
    public Type getType() {
        return Type.ARRAY;
    }

    @Override
    public List<IConver> getData() {
        return list;
    }
}
