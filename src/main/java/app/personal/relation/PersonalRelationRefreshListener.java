package app.personal.relation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.audio.person.relation.PersonalRelationFrg;
import com.app.user.account.BasicUserInfo;

public class PersonalRelationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PersonalRelationFrg fragment;

    public PersonalRelationRefreshListener(final PersonalRelationFrg frg) {
        fragment = frg;
    }

    /**
     * Needs both the shown user's info and the loader. A refresh restarts at page 1 with more pages
     * allowed and is skipped while a load runs, so page isn't reset under a pending request.
     */
    @Override
    public void onRefresh() {
        final BasicUserInfo accountInfo = fragment.accountInfo;
        if (accountInfo != null) {
            final PersonalRelationLoader loader = fragment.presenter4;
            if (loader != null) {
                final int relationType = fragment.relationType;
                final String userId = accountInfo.uid;
                if (!loader.loading.get()) {
                    loader.page = 1;
                    loader.hasMore = true;
                    loader.loadPersonalRelations(relationType, true, userId);
                }
            }
        }
    }
}
