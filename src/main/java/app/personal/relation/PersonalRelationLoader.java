package app.personal.relation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import app.audio.follow.request.FollowListRequest;
import app.net.request.UserAccountManager;

import java.util.concurrent.atomic.AtomicBoolean;

// NOTE: user relation list presenter implementation
public class PersonalRelationLoader extends PersonalRelationPresenter {

    // NOTE: loading flag
    public AtomicBoolean loading = new AtomicBoolean(false);

    // NOTE: handler for message loop
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cleared when a page returns fewer than 25 items. Only refresh loads ignore it.
     */
    public boolean hasMore = true;

    public int page = 1;

    // NOTE: main constructor
    public PersonalRelationLoader(final PersonalRelationView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;

        // Drops pending result tasks posted to this handler once the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Load the user relation list
     */
    public void loadPersonalRelations(int relationType, boolean refresh, final String slug) {
        // NOTE: set the loading flag
        if (!loading.compareAndSet(false, true)) {
            return;
        }

        // Paging past the last page clears the flag and reports null right away.
        if (!refresh && !hasMore) {
            // NOTE: not need refresh, and no more
            loading.set(false);

            if (view != null) {
                view.onPersonalRelationsLoaded(refresh, null);
            }

            return;
        }

        // An empty or null slug loads the current account's list.
        final String userId = TextUtils.isEmpty(slug) ? UserAccountManager.instance.getUserId() : slug;

        // page is sent and then increased: a refresh with page 1 sends 1 and leaves 2.
        FollowListRequest request = new FollowListRequest(relationType, userId, page ++, new PersonalRelationResultCallback(this, refresh));
        HttpManager.getInstance().sendMessage(request);
    }
}
