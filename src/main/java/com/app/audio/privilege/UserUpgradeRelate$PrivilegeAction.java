package com.app.audio.privilege;

public enum UserUpgradeRelate$PrivilegeAction {
    /**
     * Each constant carries a fixed integer code, and getAction returns that code.
     */
    Wear(1);

    private final int mAction;
    UserUpgradeRelate$PrivilegeAction(int action) {
        this.mAction = action;
    }

    public int getAction() {
        return this.mAction;
    }
}
