package app.net.request;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;

/**
 * The AccountUpdateCallback keeps the login data of the current account on a
 * queried AccountInfo of the current user and saves it.
 */
public class AccountUpdateCallback implements ResultCallback {

  public final ResultCallback callback;

  public AccountUpdateCallback(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(int result, Object obj) {
    // Only result 1 carries an AccountInfo; any other result skips the merge and is just
    // forwarded.
    if (result == 1) {
      AccountInfo acctInfo = (AccountInfo) obj;
      // Merge only when the queried account belongs to the current user. The current account's
      // login type (code and verifyRequired) and reserveUpperL0 are copied over so the save keeps them.
      if (UserAccountManager.instance.getUserId().equals(acctInfo.uid)) {
        acctInfo.loginType.code = UserAccountManager.instance.getCurrentAccount().loginType.code;
        acctInfo.loginType.verifyRequired = UserAccountManager.instance.getCurrentAccount().loginType.verifyRequired;
        acctInfo.reserveUpperL0 = UserAccountManager.instance.getCurrentAccount().reserveUpperL0;
        UserAccountManager.instance.saveAccount(acctInfo);
      }
    }
    // The inner callback gets the result code only, never the parsed object.
    if (callback != null) {
      callback.onResult(result, null);
    }
  }
}
