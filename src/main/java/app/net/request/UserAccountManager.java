/*
 * Holds the current account in one shared instance. At startup it restores the account from
 * ConfigStore, or falls back to a guest account. saveAccount is the central write path: it
 * snapshots the old account, merges or replaces it, and persists login type, nickname, face and
 * raw JSON. It then calls notifyChanges, which compares the snapshot with the new account and
 * sends listeners one int code per changed area. Balance, room and status updates go through
 * saveAccount or notifyListeners.
 */
package app.net.request;

import android.text.TextUtils;

import com.app.audio.bean.RoomInfo;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.context.AppContext;
import app.chance.AppServiceImpl;
import app.common.helper.CommonHelper;
import app.config.store.ConfigStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The UserAccountManager manages user account
 */
public class UserAccountManager {

  /**
   * Built when the class first loads, so AppContext.appGlobals must already hold an
   * AppServiceImpl, since the constructor casts it to read the device id.
   */
  public static UserAccountManager instance     = new UserAccountManager();

  public volatile static long     lastUpdateTime;
  public volatile static long     loginTime;
  public AccountInfo              currentAccount;
  public AccountInfo              guestAccount;
  public List<AccountListener>    listeners      = null;
  public ConfigHolder             configHolder;

  public UserAccountManager() {
    guestAccount = new AccountInfo();
    // isLoggedIn treats loginType.code == 100 as logged out, so this account never counts as logged in.
    guestAccount.loginType.code = 100;
    guestAccount.nickname = "";
    // The guest uid is ab__, the current millis, an underscore and the device id; millis 5 and
    // device d give ab__5_d.
    guestAccount.uid = CommonHelper.builderOfString("ab__")
        .append(System.currentTimeMillis()).append("_")
        .append(((AppServiceImpl) AppContext.appGlobals).getDeviceId()).toString();
    guestAccount.face = "";

    AccountInfo info = null;
    ILoginRunner.LOGIN_TYPE type = null;
    String loginName = ConfigStore.getInstance().getString("acc_login_type", "");
    if (!TextUtils.isEmpty(loginName)) {
      // A stored type must parse as an int or Integer.parseInt throws here. An empty string skips
      // restoring.
      type = new ILoginRunner.LOGIN_TYPE(Integer.parseInt(loginName));
    }
    if (type != null) {
      String raw = ConfigStore.getInstance().getString("acc_login_info_raw", "");
      // The saved account is restored only if a type was stored and parseUserInfo returns
      // non-null. Otherwise currentAccount starts as a guest clone and loginTime stays 0.
      if ((info = AccountInfo.parseUserInfo(raw, 1)) != null) {
        info.loginType = type;
      }
    }
    currentAccount = info;
    if (currentAccount == null) {
      currentAccount = guestAccount.clone();
    } else {
      loginTime = System.currentTimeMillis();
    }
    configHolder = new ConfigHolder();
  }

  public AccountInfo getCurrentAccount() {
    synchronized (this) {
      return currentAccount;
    }
  }

  /**
   * Falls back from the current uid to the guest uid and then to an empty string, so it never
   * returns null.
   */
  public String getUserId() {
    String userid = null;
    if (currentAccount != null) {
      userid = currentAccount.uid;
    }
    if (TextUtils.isEmpty(userid)) {
      if (this.guestAccount != null) {
        userid = this.guestAccount.uid;
      }
    }
    if (TextUtils.isEmpty(userid)) {
      userid = "";
    }
    return userid;
  }

  public ConfigHolder getConfigHolder() {
    synchronized (this) {
      return configHolder;
    }
  }

  public boolean isLoggedIn() {
    if (currentAccount != null && currentAccount.loginType.code != 100) {
      return true;
    }

    return false;
  }

  public boolean isAccountValid() {
    if (currentAccount == null) {
      return false;
    }

    // True for the visitor login (type 301): callers read it as visitor mode.
    return currentAccount.isSpecialLogin();
  }

  /**
   * Sends 1 and stops when either account is null or the uid differs. Otherwise it sends one code
   * per changed area: 7 gold, 10 name fields, 4 room (compared by reference), 2 face, 3 big cover,
   * 14 avatar border and 15 noble medal.
   */
  public final void notifyChanges(AccountInfo src, AccountInfo dest) {
    if (src == null || dest == null) {
      notifyListeners(1);
      return;
    }

    if (!src.uid.equals(dest.uid)) {
      notifyListeners(1);
      // 对于userid改变的对象，不需要通知头像名字等信息变更
      return;
    }

    if (src.golds != dest.golds) {
      notifyListeners(7);
    }

    if (!TextUtils.equals(src.nickname, dest.nickname)
        || !TextUtils.equals(src.reservedUpperE, dest.reservedUpperE)
        || !TextUtils.equals(src.reservedQ, dest.reservedQ)
        || !TextUtils.equals(src.reserveUpperF0, dest.reserveUpperF0)
        || !TextUtils.equals(src.reserveUpperG0, dest.reserveUpperG0)
        || !TextUtils.equals(src.reservedN, dest.reservedN)) {
      notifyListeners(10);
    }

    if (src.roomInfo != dest.roomInfo) {
      notifyListeners(4);
    }

    if (!src.face.equals(dest.face)) {
      notifyListeners(2);
    }

    if (!TextUtils.equals(src.bigCover, dest.bigCover)) {
      notifyListeners(3);
    }

    if (!TextUtils.equals(src.getAvatarBorderUrl(), dest.getAvatarBorderUrl())) {
      notifyListeners(14);
    }
    if (!TextUtils.equals(src.getNobleMedal(), dest.getNobleMedal())) {
      notifyListeners(15);
    }
  }

  public final void notifyListeners(int type) {
    List<AccountListener> lists = this.listeners;
    if (lists == null) {
      return;
    }
    for (AccountListener l : lists) {
      l.onAccountChanged(type);
    }
  }

  public void setStatus(int newStatus) {
    synchronized (this) {
      // Sets the shared banner status, which ConfigHolder.isEnabled treats as enabled at 1, then
      // sends code 17 while still holding the lock.
      configHolder.config.status = newStatus;
      notifyListeners(17);
    }
  }

  /**
   * The current account is changed in place before saveAccount, so its snapshot already holds the
   * new balance. That is why code 7 has to be sent here.
   */
  public void updateBalance(long newBalance) {
    AccountInfo account = getCurrentAccount();
    long oldBalance = account.golds;
    account.golds = newBalance;
    saveAccount(account);
    if (oldBalance != newBalance) {
      notifyListeners(7);
    }
  }

  public void addListener(AccountListener listener) {
    if (listener == null) {
      return;
    }
    if (listeners == null) {
      listeners = new ArrayList<>();
    }
    listeners.add(listener);
  }

  /**
   * Values flow from dest into src: the reserve fields, fromProfile and the V and W fields land on
   * src. A null dest leaves src untouched.
   */
  public final void copyExtras(AccountInfo src, AccountInfo dest) {
    if (dest == null) {
      return;
    }
    src.reserveB0 = dest.reserveB0;
    src.reserveC0 = dest.reserveC0;
    src.reserveD0 = dest.reserveD0;
    src.reserveE0 = dest.reserveE0;
    src.reserveF0 = dest.reserveF0;
    src.reserveG0 = dest.reserveG0;
    src.reserveH0 = dest.reserveH0;
    src.reserveI0 = dest.reserveI0;
    src.reserveJ0 = dest.reserveJ0;
    src.reserveK0 = dest.reserveK0;
    src.reserveL0 = dest.reserveL0;
    src.reserveM0 = dest.reserveM0;
    src.reserveN0 = dest.reserveN0;
    src.fromProfile = dest.fromProfile;
    src.reserveQ0 = dest.reserveQ0;
    src.reserveR0 = dest.reserveR0;
    src.reserveS0 = dest.reserveS0;
    src.reserveT0 = dest.reserveT0;
    src.reserveZ0 = dest.reserveZ0;
    src.reserveA0 = dest.reserveA0;
    src.reserveUpperU0 = dest.reserveUpperU0;
    src.reservedV = dest.reservedV;
    src.reservedW = dest.reservedW;
  }

  /**
   * Copies uid, profile, gold, room and reserve fields from dest onto src, then the extras. A null
   * src does nothing.
   */
  public final void copyFields(AccountInfo src, AccountInfo dest) {
    if (src == null) {
      return;
    }
    src.uid = dest.uid;
    src.nickname = dest.nickname;
    src.reservedQ = dest.reservedQ;
    src.reservedT = dest.reservedT;
    src.reservedS = dest.reservedS;
    src.face = dest.face;
    src.reservedM = dest.reservedM;
    src.reservedZ = dest.reservedZ;
    src.reservedUpperF = dest.reservedUpperF;
    src.reservedR = dest.reservedR;
    src.reservedN = dest.reservedN;
    src.reservedF = dest.reservedF;
    src.reservedUpperU = dest.reservedUpperU;
    src.reserveUpperE0 = dest.reserveUpperE0;
    src.golds = dest.golds;
    src.reserveUpperF0 = dest.reserveUpperF0;
    src.reserveUpperG0 = dest.reserveUpperG0;
    src.reserveUpperQ0 = dest.reserveUpperQ0;
    src.reserveUpperH0 = dest.reserveUpperH0;
    src.roomInfo = dest.roomInfo;
    src.reserveUpperU0 = dest.reserveUpperU0;
    src.reserveUpperS0 = dest.reserveUpperS0;
    src.reserveUpperT0 = dest.reserveUpperT0;
    copyExtras(src, dest);
  }

  /**
   * A result with fromProfile set and mergePending nonzero is merged into the current account in
   * place. Any other account replaces it. If only the current account had fromProfile set and
   * mergePending is nonzero, its extras are carried over from the snapshot.
   */
  public synchronized void saveAccount(AccountInfo account) {
    AccountInfo src = null;
    if (currentAccount != null) {
      // Taken before any change so notifyChanges can compare old and new. A null current account
      // leaves src null, which yields code 1.
      src = currentAccount.clone();
    }
    if (account != null && account.fromProfile && account.mergePending != 0) {
      // The current object is updated in place. Its loginType and mergePending are not among the
      // copied fields, so the current login type survives.
      copyFields(currentAccount, account);
    } else if (account == null || account.fromProfile || (currentAccount == null
        || !currentAccount.fromProfile) || account.mergePending == 0) {
      // A null account falls back to a fresh guest clone, so currentAccount is not left null here.
      currentAccount = account != null ? account : guestAccount.clone();
    } else {
      // Reached only when the current account came from a profile, the new one did not, and the
      // new one still has mergePending set. Its extras are then restored from the snapshot.
      currentAccount = account;
      copyExtras(currentAccount, src);
    }
    currentAccount.mergePending = 0;
    ConfigStore.getInstance().putString("acc_login_type", "" + currentAccount.loginType.code);
    ConfigStore.getInstance().putString("acc_login_head", currentAccount.nickname);
    ConfigStore.getInstance().putString("acc_login_head_url", currentAccount.face);
    // The constructor reads these keys back on the next start, using acc_login_type and
    // acc_login_info_raw to restore the account.
    ConfigStore.getInstance().putString("acc_login_info_raw", currentAccount.toJson());

    notifyChanges(src, currentAccount);
  }

  public void setRoom(RoomInfo room) {
    if (room == null) {
      return;
    }
    AccountInfo account = getCurrentAccount().clone();
    account.roomInfo = room;
    instance.saveAccount(account);
    notifyListeners(13);
  }

  public void removeListener(AccountListener l) {
    if (l == null) {
      return;
    }
    if (listeners != null) {
      listeners.remove(l);
    }
  }

  public interface AccountListener {

    void onAccountChanged(int type);
  }
}
