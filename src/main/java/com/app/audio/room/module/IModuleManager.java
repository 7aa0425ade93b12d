/*
 * Marker contract: a module manager is an AndroidX LifecycleObserver and adds no methods of its
 * own.
 */
package com.app.audio.room.module;

import androidx.lifecycle.LifecycleObserver;

public interface IModuleManager extends LifecycleObserver {
}
