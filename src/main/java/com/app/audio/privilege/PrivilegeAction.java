/*
 * Maps the one privilege action, Wear, to its integer code 1, returned by getAction.
 */
package com.app.audio.privilege;

public enum PrivilegeAction {
    Wear(1);

    private final int mAction;
    PrivilegeAction(int action) {
        this.mAction = action;
    }

    public int getAction() {
        return this.mAction;
    }
}
