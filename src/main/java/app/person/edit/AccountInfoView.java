/*
 * Callback for AccountInfoPresenter: receives the loaded account, or null on failure.
 */
package app.person.edit;

import com.app.user.account.AccountInfo;

import presenter.PresenterView;

public interface AccountInfoView extends PresenterView {
    void onAccountUpdated(AccountInfo accountInfo);
}
