package com.app.live.login.point;

/**
 * Steps of the login flow as the login-process report ("k_tstep") numbers them, in flow order:
 * the login screen starts, a new account fills in its profile, home opens.
 */
public enum LoginStage {
    Start(1),
    Fill_Info(2),
    HomePage(3);

    private final int value;

    LoginStage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
