/*
 * Holds the relation list fragment for row actions. FollowResultCallback and
 * FollowResultDispatcher reach the fragment's handler and adapter through this field.
 */
package app.personal.relation;

import com.app.audio.person.relation.PersonalRelationAdapter;
import com.app.audio.person.relation.PersonalRelationFrg;

public class PersonalRelationAdapterListener implements PersonalRelationAdapter.OnRelationActionListener {

    public final PersonalRelationFrg fragment;

    public PersonalRelationAdapterListener(final PersonalRelationFrg frg) {
        fragment = frg;
    }
}
