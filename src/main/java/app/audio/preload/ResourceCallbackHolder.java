/*
 * Holds a result listener only weakly, so the holder alone does not stop the listener from being
 * garbage collected.
 */
package app.audio.preload;

import com.app.audio.ResourceInfo;

import app.audio.callback.PairConsumer;

import java.lang.ref.WeakReference;
import java.util.List;

public class ResourceCallbackHolder {
    public WeakReference<PairConsumer<Boolean, List<ResourceInfo>>> listenerRef;
}
