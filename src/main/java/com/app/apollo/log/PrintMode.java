package com.app.apollo.log;

/**
 * How ESLog lays out a printed object: LINE puts each element of a collection or tuple on its own
 * line under the title.
 */
public enum PrintMode {
    LINE
}
