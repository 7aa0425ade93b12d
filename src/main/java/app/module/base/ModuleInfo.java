/*
 * Describes one module: its name becomes the manager's map key, its class is instantiated through
 * a no-arg constructor, and its priority is set. All three are copied from a Builder.
 */
package app.module.base;

import java.util.ArrayList;
import java.util.List;

public class ModuleInfo {
    public String name;
    public Class<? extends BaseModule> moduleClass;
    public int priority;
    public final List<?> items = new ArrayList<>();

    public ModuleInfo(Builder builder) {
        name = builder.name;
        moduleClass = builder.moduleClass;
        priority = builder.priority;
        ((ArrayList) items).addAll(items);
    }


    public static class Builder {
        public String name;
        public Class<? extends BaseModule> moduleClass;
        public int priority = 0;
    }
}
