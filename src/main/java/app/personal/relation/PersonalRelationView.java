/*
 * View contract for the relation list. It receives each loaded page, with null standing for a
 * failure or for no more pages.
 */
package app.personal.relation;

import com.app.audio.follow.PersonalRelationBean;

import java.util.List;

import presenter.PresenterView;

// NOTE: user relation view
public interface PersonalRelationView extends PresenterView {

    void onPersonalRelationsLoaded(boolean refresh, List<PersonalRelationBean> beans);
}
