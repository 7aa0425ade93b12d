package com.app.apollo.ext.condition_conver;

/**
 * A node of a parsed server filter: a leaf condition (DATA), a list whose first entry is the
 * operator (ARRAY), or that operator (OPERATOR).
 */
public interface IConver {

    enum Type {
        DATA,
        ARRAY,
        OPERATOR
    }

    Type getType();

    Object getData();
}
