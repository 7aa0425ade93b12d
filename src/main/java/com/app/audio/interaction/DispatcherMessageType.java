/*
 * Names the dispatcher message kinds; VCall is the only constant.
 */
package com.app.audio.interaction;

public enum DispatcherMessageType {
        VCall
    }
