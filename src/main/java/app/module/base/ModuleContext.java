/*
 * Shared module context; ModuleManager's constructor sets manager to itself.
 */
package app.module.base;

import androidx.annotation.NonNull;

public class ModuleContext {
    @NonNull
    public ModuleManager manager;
}
