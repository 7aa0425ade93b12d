package social.app.follow;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.app.common.http.HttpManager;
import com.app.follow.ServerReturnCode;
import com.app.user.account.AccountInfo;
import com.google.android.gms.common.util.BiConsumer;

import app.common.helper.AppUtils;
import app.net.request.GetProfileRequest;
import feed.ResultCallback;

/**
 * Follow requests of the moment screens. Each result reaches the consumer on the main thread as
 * (followed, server code).
 */
public final class FollowUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FollowUtils() {
    }

    /**
     * Follows the user; true once the server accepted the follow.
     */
    public static void requestFollowStateUpdate(@NonNull String uid, @NonNull final BiConsumer<Boolean, ServerReturnCode> consumer) {
        AppUtils.followUser(uid, new BiConsumer<Boolean, ServerReturnCode>() {
            @Override
            public void accept(Boolean followed, ServerReturnCode code) {
                post(consumer, followed, code);
            }
        });
    }

    /**
     * Reads the user's profile and reports whether the current user follows them (is_follow is
     * FOLLOW_HAS or FOLLOW_EACH_OTHER). A failed request reports false with Others.
     */
    public static void requestFollowStatus(@NonNull String uid, @NonNull final BiConsumer<Boolean, ServerReturnCode> consumer) {
        GetProfileRequest request = new GetProfileRequest(uid, -1, new ResultCallback() {
            @Override
            public void onResult(int code, Object result) {
                if (code == 1 && result instanceof AccountInfo) {
                    post(consumer, AccountInfo.isFollowed(((AccountInfo) result).isFollow), ServerReturnCode.Success);
                } else {
                    post(consumer, false, ServerReturnCode.Others);
                }
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    private static void post(final BiConsumer<Boolean, ServerReturnCode> consumer, final Boolean followed, final ServerReturnCode code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                consumer.accept(followed, code);
            }
        });
    }
}
