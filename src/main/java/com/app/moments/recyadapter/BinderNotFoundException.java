/*
 * Unchecked exception for an item class with no registered binder; its message asks whether the
 * binder for that class's simple name was registered.
 */
package com.app.moments.recyadapter;

import androidx.annotation.NonNull;

public class BinderNotFoundException extends RuntimeException {

    public BinderNotFoundException(@NonNull Class<?> clazz) {
        super(" Registered the binder for {className}.class in the adapter/pool?"
                .replace("{className}", clazz.getSimpleName()));
    }
}
