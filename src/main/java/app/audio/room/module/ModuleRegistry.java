/*
 * Registers module types into the inherited modulesByPriority map, grouped into lists keyed by
 * priority. Each call builds a ModuleInfo from the type's name and class and rejects an empty name
 * or a null class. It then appends the info to the list for its priority.
 */
package app.audio.room.module;

import android.text.TextUtils;

import com.app.audio.room.module.ModuleType;

import app.module.base.ModuleGroups;
import app.module.base.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry extends ModuleGroups {

    // 按priority分组注册module
    public void registerModule(ModuleType type, int priority) {
        ModuleInfo.Builder moduleInfo = new ModuleInfo.Builder();
        moduleInfo.name = type.name();
        moduleInfo.moduleClass = type.getClazz();
        moduleInfo.priority = priority;

        if (TextUtils.isEmpty(moduleInfo.name)) {
            throw new IllegalArgumentException("module name is empty");
        }
        if (null == moduleInfo.moduleClass) {
            throw new IllegalArgumentException("clazz name is empty");
        }

        ModuleInfo info = new ModuleInfo(moduleInfo);
        Integer key = info.priority;
        // Entries are never checked for duplicates. Registering two types with priority 5 yields
        // one list holding both in call order, and registering the same type twice adds it twice.
        List<ModuleInfo> infos = modulesByPriority.get(key);
        if (null == infos) {
            infos = new ArrayList<>();
        }
        infos.add(info);
        modulesByPriority.put(key, infos);
    }
}
