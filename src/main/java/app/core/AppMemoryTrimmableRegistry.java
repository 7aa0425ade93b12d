/*
 * Bridges Fresco's memory-trim registration to the application: each registered trimmable is added
 * to BloodEyeApplication.memoryTrimmables, and each unregistered one is removed from it.
 */
package app.core;

import com.app.BloodEyeApplication;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

public class AppMemoryTrimmableRegistry implements MemoryTrimmableRegistry {
    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        BloodEyeApplication.memoryTrimmables.add(trimmable);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        BloodEyeApplication.memoryTrimmables.remove(trimmable);
    }
}
