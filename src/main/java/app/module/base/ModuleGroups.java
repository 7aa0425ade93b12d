/*
 * Module infos grouped by integer priority, kept in insertion order.
 */
package app.module.base;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class ModuleGroups {

    public final LinkedHashMap<Integer, List<ModuleInfo>> modulesByPriority = new LinkedHashMap<>();

}
