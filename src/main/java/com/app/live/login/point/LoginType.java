package com.app.live.login.point;

/**
 * Kind of login as the login-process report ("k_type") numbers it: not yet known, an existing
 * account logging in, or a new account registering.
 */
public enum LoginType {
    Default(0),
    Login(1),
    register(2);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
