/*
 * Subclass of BaseLiveModuleManager that declares two more private ordered maps with the same key
 * and value types. Lifecycle relaying still comes from the base class, which loops over its public
 * modules map.
 */
package com.app.audio.room.module;

import app.room.view.PresenterLifecycle;
import app.room.view.RoomView;

import java.util.LinkedHashMap;

public class RoomOrdinaryLiveModuleManager extends BaseLiveModuleManager {
    private final LinkedHashMap<ModuleType, PresenterLifecycle<? super RoomView>> udModule = new LinkedHashMap<>();
    private final LinkedHashMap<ModuleType, PresenterLifecycle<? super RoomView>> lowModule = new LinkedHashMap<>();
}
