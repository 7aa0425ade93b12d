package com.app.base.crash.util.system;

/**
 * Product ids the app reports under. OU is this app.
 */
public enum ProductId {
    OU(1);

    private final int value;

    ProductId(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
