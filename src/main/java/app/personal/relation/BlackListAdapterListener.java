/*
 * Holds the blacklist fragment so item actions from BlackLisAdapter can reach it.
 * UnblockDialogListener reads the fragment's presenter3 through this field.
 */
package app.personal.relation;

import com.app.audio.person.relation.BlackLisAdapter;
import com.app.audio.person.relation.BlackListFrg;

public class BlackListAdapterListener implements BlackLisAdapter.OnBlackItemActionListener {

    public final BlackListFrg fragment;

    public BlackListAdapterListener(final BlackListFrg frg) {
        fragment = frg;
    }
}
