/*
 * Holds a Boolean callback; the constructor ignores its Type argument and keeps only the callback.
 */
package com.app.audio.room.core.keep;

import androidx.core.util.Consumer;

public class PermissionType {

    public Consumer<Boolean> callback;


    public PermissionType(Type ignoredType, Consumer<Boolean> callback) {
        this.callback = callback;
    }

    public enum Type {
        Keep
    }

}
