package com.app.apollo.ext.processor;

import com.app.apollo.ext.dispacher.UICallback;
import com.app.apollo.ext.dispacher.UIDispatcher;
import com.app.apollo.processor.ConditionProcessor;
import com.app.apollo.processor.HandlerProcessor;
import com.app.apollo.processor.ProcessorRegistry;

/**
 * Builds processors from their classes (a public constructor taking the type) and registers
 * them; a UI callback given with one is installed in UIDispatcher under the processor type.
 */
public class ProcessorManager {

    public void registerConditionProcessor(String type, Class<? extends ConditionProcessor> cls) {
        try {
            ProcessorRegistry.registerConditionProcessor(cls.getConstructor(String.class).newInstance(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerConditionProcessor(String type, Class<? extends ConditionProcessor> cls, UICallback callback) {
        registerConditionProcessor(type, cls);
        if (callback != null) {
            UIDispatcher.get().installUICallback(UIDispatcher.Processor.CONDITION, type, callback);
        }
    }

    public void registerHandlerProcessor(String type, Class<? extends HandlerProcessor> cls) {
        try {
            ProcessorRegistry.registerHandlerProcessor(cls.getConstructor(String.class).newInstance(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerHandlerProcessor(String type, Class<? extends HandlerProcessor> cls, UICallback callback) {
        registerHandlerProcessor(type, cls);
        if (callback != null) {
            UIDispatcher.get().installUICallback(UIDispatcher.Processor.HANDLER, type, callback);
        }
    }

    /**
     * Takes only this UI callback away; the processor stays.
     */
    public void unRegisterConditionProcessor(String type, UICallback callback) {
        UIDispatcher.get().uninstallUICallback(UIDispatcher.Processor.CONDITION, type, callback);
    }

    public void unRegisterConditionProcessor(String type) {
        ProcessorRegistry.unRegisterConditionProcessor(type);
        UIDispatcher.get().uninstallUICallback(UIDispatcher.Processor.CONDITION, type);
    }

    public void unRegisterHandlerProcessor(String type, UICallback callback) {
        UIDispatcher.get().uninstallUICallback(UIDispatcher.Processor.HANDLER, type, callback);
    }

    public void unRegisterHandlerProcessor(String type) {
        ProcessorRegistry.unRegisterHandlerProcessor(type);
        UIDispatcher.get().uninstallUICallback(UIDispatcher.Processor.HANDLER, type);
    }
}
