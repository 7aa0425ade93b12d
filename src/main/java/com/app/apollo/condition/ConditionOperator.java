package com.app.apollo.condition;

/**
 * How an inner node of a ConditionDataTree joins its two children.
 */
public enum ConditionOperator {
    AND,
    OR
}
