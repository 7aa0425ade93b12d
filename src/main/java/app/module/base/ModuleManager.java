/*
 * Owns a set of room modules and drives each one through numbered lifecycle levels from -1 to 7.
 * The constructor links the shared ModuleContext back to this manager and registers module types
 * with the ModuleRegistry. installModulesByPriority instantiates the classes listed under one
 * priority and brings each new module up to currentLevel. moveToLevel changes currentLevel and
 * walks every installed module there through moveModule, one step at a time, calling the matching
 * hook at each step.
 */
package app.module.base;

import android.util.Log;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.app.audio.room.module.ModuleType;
import com.ralviria.recordlib.service.util.LogHelper;

import app.audio.room.module.ModuleRegistry;
import app.letter.message.AppUtils;
import app.feedback.ping.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理所有模块的生命周期
 */
public final class ModuleManager {
    /**
     * Constructor inputs: context gets linked back to this manager, and groups must be a
     * ModuleRegistry.
     */
    public static class ManagerConfig {
        public ModuleContext context;
        public ModuleGroups groups;
    }

    public final @NonNull
    ModuleGroups moduleGroups;
    /**
     * Installed modules keyed by ModuleInfo.name; a name already present is never instantiated
     * again.
     */
    public final ConcurrentHashMap<String, BaseModule<? extends ModuleContext>> modules = new ConcurrentHashMap<>();
    /**
     * Level that modules are moved toward; -1 is the detached level and 7 the resumed level
     * reached through the hooks.
     */
    public int currentLevel = -1;
    public final ModuleContext context;
    /**
     * Passed to createView and onViewCreated2 when a module reaches level 2, so it should be set
     * before any move to 2 or higher.
     */
    public View rootView;

    public ModuleManager(ManagerConfig config) {
        this.moduleGroups = config.groups;
        this.context = config.context;
        // Lets modules reach the manager through the context they receive in onAttach2.
        this.context.manager = this;

        // The cast throws ClassCastException unless config.groups is a ModuleRegistry.
        ModuleRegistry registry = (ModuleRegistry) moduleGroups;
        // Registers module types in three batches, passing 2, then 1, then 0 as the second
        // argument.
        registry.registerModule(ModuleType.Module_Manager, 2);
        registry.registerModule(ModuleType.User_Role, 2);
        registry.registerModule(ModuleType.Beam, 2);
        registry.registerModule(ModuleType.MusicPlay, 2);
        registry.registerModule(ModuleType.RoomBackground, 2);
        registry.registerModule(ModuleType.Room_Info_UI, 2);
        registry.registerModule(ModuleType.Message_Flow, 2);
        registry.registerModule(ModuleType.Message_Send_Image, 2);
        registry.registerModule(ModuleType.Bottom_Button, 2);
        registry.registerModule(ModuleType.Room_Setting, 2);
        registry.registerModule(ModuleType.Join_Animation, 2);

        registry.registerModule(ModuleType.Room_Info_Coin, 1);
        registry.registerModule(ModuleType.Keyboard_Manager, 1);
        registry.registerModule(ModuleType.Audience_list, 1);
        registry.registerModule(ModuleType.Message_Input, 1);
        registry.registerModule(ModuleType.Recharge, 1);
        registry.registerModule(ModuleType.Gift_Panel, 1);
        registry.registerModule(ModuleType.Gift_Animation, 1);
        registry.registerModule(ModuleType.GuideManager, 1);
        registry.registerModule(ModuleType.GuideTakeMic, 1);
        registry.registerModule(ModuleType.GiftClickGuide, 1);
        registry.registerModule(ModuleType.GiftSendGuide, 1);
        registry.registerModule(ModuleType.GuideRoomFollow, 1);
        registry.registerModule(ModuleType.LiveMarquee, 1);
        registry.registerModule(ModuleType.GarteVia, 1);

        registry.registerModule(ModuleType.AmbientSound, 0);
        registry.registerModule(ModuleType.VoteAnnouncementBoard, 0);
        registry.registerModule(ModuleType.VoteList, 0);
        registry.registerModule(ModuleType.VoteHistoryList, 0);
        registry.registerModule(ModuleType.VoteConfigure, 0);
        registry.registerModule(ModuleType.NewUserRoomMsgTip, 0);
        registry.registerModule(ModuleType.Emotion, 0);
        registry.registerModule(ModuleType.Lucky_Number, 0);
        registry.registerModule(ModuleType.LuckeySpin, 0);
    }


    /**
     * 按优先级安装这个优先级里的所有模块并执行初始化
     *
     * @param priority 模块的优先级
     */
    @MainThread
    public void installModulesByPriority(int priority) {
        AppUtils.logModule("LMModuleManager", " installModuleByPriority priority = " + priority, true);
        List<ModuleInfo> modules = this.moduleGroups.modulesByPriority.get(priority);
        // A priority with no entry becomes an empty list, so the call installs nothing.
        if (modules == null) modules = new ArrayList<>();
        List<BaseModule<? extends ModuleContext>> moduleList = new ArrayList<>();
        for (ModuleInfo info : modules) {
            String key = info.name;
            Class<? extends BaseModule> moduleClass = info.moduleClass;
            try {
                BaseModule module;
                // A name that is already installed is skipped, so a repeated call for one priority
                // creates and moves no duplicate.
                if (!this.modules.containsKey(key)) {
                    // This needs an accessible no-arg constructor. If it throws
                    // IllegalAccessException or InstantiationException, the stack trace is logged
                    // and the loop continues with the next module.
                    module = moduleClass.newInstance();
                    this.modules.put(key, module);
                    moduleList.add(module);
                }else{
                    if (FeatureFlags.enabled){
                        AppUtils.getModuleLogTag("LMModuleManager");
                    }
                }
            } catch (IllegalAccessException | InstantiationException e) {
                String log = Log.getStackTraceString(e);
                if (FeatureFlags.enabled){
                    AppUtils.getModuleLogTag("LMModuleManager");
                }
                LogHelper.fd(AppUtils.getModuleLogTag("LMModuleManager"), log);
            }
        }

        // New modules are moved only after all of them are created and stored, each from its
        // starting level -1 up to currentLevel. While currentLevel is -1 this does nothing until
        // moveToLevel is called.
        for (BaseModule<? extends ModuleContext> module : moduleList) {
            moveModule(module);
        }
    }

    /**
     * Only -1 through 7 are accepted, which keeps currentLevel inside the levels moveModule's
     * switches handle. An out-of-range or unchanged level returns without touching any module.
     */
    public final void moveToLevel(int level) {
        if (level < -1 || level > 7) return;
        if (level == this.currentLevel) return;
        this.currentLevel = level;
        // Every installed module is moved, in the map's iteration order, which need not match
        // install order.
        for (String key : modules.keySet()) {
            BaseModule module = modules.get(key);
            moveModule(module);
        }
    }

    /**
     * Steps lifecycleState one level per loop pass until it equals currentLevel, setting the new
     * state before calling that level's hook so the hook sees it. Example: going from -1 to 7 runs
     * attach, create, view created, activity created, start and resume, and levels 4 and 6 have no
     * hook. Going from 7 back to -1 runs pause at 6, stop at 4, destroy at 0 and detach at -1.
     */
    public final void moveModule(@NonNull BaseModule module) {
        if (module.lifecycleState == this.currentLevel) return;
        while (this.currentLevel != module.lifecycleState) {
            if (this.currentLevel > module.lifecycleState) {
                switch (module.lifecycleState + 1) {
                    case 0:
                        module.lifecycleState = 0;
                        performAttach(module, context);
                        break;
                    case 1:
                        module.lifecycleState = 1;
                        performCreate(module);
                        break;
                    case 2:
                        module.lifecycleState = 2;
                        performViewCreated(module, rootView);
                        break;
                    case 3:
                        module.lifecycleState = 3;
                        performActivityCreated(module);
                        break;
                    case 4:
                        module.lifecycleState = 4;
                        break;
                    case 5:
                        module.lifecycleState = 5;
                        performStart(module);
                        break;
                    case 6:
                        module.lifecycleState = 6;
                        break;
                    case 7:
                        module.lifecycleState = 7;
                        performResume(module);
                        break;
                    default:break;
                }
            } else {
                // Going down, each case is the level being entered, so leaving 7 pauses and
                // leaving 1 destroys.
                switch (module.lifecycleState - 1) {
                    case -1:
                        module.lifecycleState = -1;
                        performDetach(module);
                        break;
                    case 0:
                        module.lifecycleState = 0;
                        performDestroy(module);
                        break;
                    case 1:
                        module.lifecycleState = 1;
                        break;
                    case 2:
                        module.lifecycleState = 2;
                        break;
                    case 3:
                        module.lifecycleState = 3;
                        break;
                    case 4:
                        module.lifecycleState = 4;
                        performStop(module);
                        break;
                    case 5:
                        module.lifecycleState = 5;
                        break;
                    case 6:
                        module.lifecycleState = 6;
                        performPause(module);
                        break;
                    default:break;
                }
            }
        }
    }

    private void performAttach(BaseModule module, ModuleContext context) {
        AppUtils.logModule(module.tag, "performAttach", false);
        module.onAttach2(context);
    }

    private void performCreate(BaseModule module) {
        AppUtils.logModule(module.tag, "performCreate", false);
        module.onCreate2();
    }

    private void performViewCreated(BaseModule module, View view) {
        AppUtils.logModule(module.tag, "performViewCreated", false);
        // The view goes first to createView, which has no @CallSuper, and then to onViewCreated2.
        module.createView(view);
        module.onViewCreated2(view);
    }

    /**
     * Activity created, start, stop and detach only log; they call no module method.
     */
    private void performActivityCreated(BaseModule module) {
        AppUtils.logModule(module.tag, "performActivityCreated", false);
    }

    private void performStart(BaseModule module) {
        AppUtils.logModule(module.tag, "performStart", false);
    }

    private void performStop(BaseModule module) {
        AppUtils.logModule(module.tag, "performStop", false);
    }

    private void performResume(BaseModule module) {
        AppUtils.logModule(module.tag, "performResume", false);
        module.onResume();
    }

    private void performPause(BaseModule module) {
        AppUtils.logModule(module.tag, "performPause", false);
        module.onPause();
    }

    private void performDestroy(BaseModule module) {
        AppUtils.logModule(module.tag, "performDestroy", false);
        module.onDestroy();
    }

    private void performDetach(BaseModule module) {
        AppUtils.logModule(module.tag, "performDetach", false);
    }
}
