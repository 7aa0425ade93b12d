/*
 * Asks the loader for the next relation page, for the user in accountInfo, on each scroll-state
 * change once the list holds at least 25 items.
 */
package app.personal.relation;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.person.relation.PersonalRelationFrg;

public class PersonalRelationScrollListener extends RecyclerView.OnScrollListener {

    public final PersonalRelationFrg fragment;

    public PersonalRelationScrollListener(final PersonalRelationFrg frg) {
        fragment = frg;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Below 25 items nothing is requested. The loader itself stops on its loading flag, or
        // when hasMore is false, in which case it reports a null list to the view.
        if (fragment.adapter == null || fragment.adapter.getItemCount() < 25) {
            return;
        }

        if (fragment.accountInfo != null && fragment.presenter4 != null) {
            fragment.presenter4.loadPersonalRelations(fragment.relationType, false, fragment.accountInfo.uid);
        }
    }
}
