/*
 * Narrows a list-level result to one resource. It finds the first ResourceInfo whose type2 equals
 * the wanted type and passes it, with the success flag, to the wrapped callback.
 */
package app.audio.preload;

import android.text.TextUtils;

import com.app.audio.ResourceInfo;
import com.app.audio.ResourcePreloadManager;

import app.audio.callback.PairConsumer;

import java.util.List;

public class ResourceResultCallback implements PairConsumer {
    public final String type;
    public final PairConsumer callback;

    public ResourceResultCallback(ResourcePreloadManager manager, String type, PairConsumer callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void accept(Object successFlag, Object resources) {
        ResourceInfo resourceItem = null;

        boolean success = (Boolean) successFlag;
        List<ResourceInfo> list = (List<ResourceInfo>) resources;
        // On failure or a null list the item stays null. For example, type "x" with items of type2
        // "y" then "x" picks the second item.
        if (success && list != null) {
            for (ResourceInfo item : list) {
                if (item != null && TextUtils.equals(type, item.type2)) {
                    resourceItem = item;
                    break;
                }
            }
        }

        // The wrapped callback is still called when nothing matches, with null as the item.
        if (callback != null) {
            callback.accept(success, resourceItem);
        }
    }
}
