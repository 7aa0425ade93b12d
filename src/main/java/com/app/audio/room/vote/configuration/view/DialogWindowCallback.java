/*
 * Holds the vote configuration fragment so the dialog listener that setupWindow installs can reach
 * it.
 */
package com.app.audio.room.vote.configuration.view;

import app.vote.configure.callback.VoteActionListener;

public class DialogWindowCallback implements VoteActionListener {

    public final VoteConfigureFra fragment;

    public DialogWindowCallback(VoteConfigureFra fragment2) {
        this.fragment = fragment2;
    }
}
