/*
 * Wires together one animation host. The constructor copies context, config, lifecycle and
 * listener from a Builder, then creates the resource download manager, the task manager and the
 * gift animator client, passing this object to each. Builder and ConfigBuilder are plain field
 * holders that the caller fills in before construction.
 */
package app.animation.task;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.app.animation.AnimationTaskManager;
import com.app.animation.download.AnimationResDownloadManager;
import com.app.animation.video.VVGiftAnimatorClient;

import app.animation.task.listener.GiftListener;

public final class AnimationContext {
    public final VVGiftAnimatorClient animatorClient;
    public final AnimationTaskManager taskManager;
    public final AnimationResDownloadManager resDownloadManager;
    public final GiftListener listener;
    public final AnimationConfig config;
    public final Context context;
    public final Lifecycle lifecycle;

    public AnimationContext(Builder builder) {
        this.context = builder.context;
        this.config = builder.config;
        this.lifecycle = builder.lifecycle;
        this.listener = builder.listener;
        // Both managers receive this object while animatorClient is still unassigned, so they must
        // not read that field during their own construction.
        this.resDownloadManager = new AnimationResDownloadManager(this);
        this.taskManager = new AnimationTaskManager(this);
        VVGiftAnimatorClient.ClientConfig clientConfig = new VVGiftAnimatorClient.ClientConfig();
        clientConfig.host = this;
        clientConfig.hostConfig = this.config;
        clientConfig.lifecycle = this.lifecycle;
        // These null checks run after both managers exist but before the client is built; a
        // missing lifecycle or config throws IllegalArgumentException and no context is returned.
        if (this.lifecycle == null) {
            throw new IllegalArgumentException("Lifecycle is null");
        }
        if (this.config == null) {
            throw new IllegalArgumentException("VideoAnimationConfig is null");
        }
        this.animatorClient = new VVGiftAnimatorClient(clientConfig);
    }

    public static class Builder {

        public Context context;
        public Lifecycle lifecycle;
        public AnimationConfig config;
        public GiftListener listener;
    }

    public static class AnimationConfig {

        public boolean debugMode;
        public String resourcePath;
        public ViewGroup container;

        public AnimationConfig(ConfigBuilder builder) {
            // ConfigBuilder.enabled, which defaults to false, becomes debugMode.
            this.debugMode = builder.enabled;
            this.resourcePath = builder.resourcePath;
            this.container = builder.container;
        }

        public static class ConfigBuilder {

            public boolean enabled = false;
            public String resourcePath;
            public ViewGroup container;

        }
    }

}
