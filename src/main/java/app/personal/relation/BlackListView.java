/*
 * View contract for the blacklist screen. It has one callback per loaded page, where a null list
 * means failure, and one per unblock attempt.
 */
package app.personal.relation;

import java.util.List;

import presenter.PresenterView;
import kickout.KickOutUserParser;

public interface BlackListView extends PresenterView {

    void onBlackListLoaded(boolean refresh, List<KickOutUserParser> data);

    void onBlackListItemChanged(boolean result, KickOutUserParser item);
}
