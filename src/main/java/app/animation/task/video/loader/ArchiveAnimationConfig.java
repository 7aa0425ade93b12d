/*
 * Config variant that reads the sprite config file named by vvMatrixConfigName with SpriteLoader
 * and then stores an image list on the config. A null or empty name means no loader is created.
 */
package app.animation.task.video.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.animation.video.VVGiftAnimatorClient;

import app.animation.task.video.VideoAnimationInfo;
import media.codec.SpriteLoader;

import java.util.ArrayList;

public class ArchiveAnimationConfig extends AnimationConfig {
    public ArchiveAnimationConfig(@NonNull VideoAnimationInfo params, @NonNull VVGiftAnimatorClient client) {
        super(params, client);
    }

    public boolean parseArchive() {
        String configFile = vvMatrixConfigName;
        SpriteLoader loader =
                TextUtils.isEmpty(configFile) ? null : new SpriteLoader();
        // Success needs a non-empty file name, loadFromFile returning 0 and a non-null, non-empty
        // tags list.
        boolean success = loader != null && loader.loadFromFile(configFile) == 0 && loader.tags != null && loader.tags.size() > 0;

        ArrayList<GiftImageInfo> imageInfos = new ArrayList<>();
        if (loader != null && success) {
            VideoAnimationInfo item = this.animationInfo;
        }
        this.imageInfos = imageInfos;
        return true;
    }

}
