/*
 * checkWord forwards text to the shared WordChecker with an empty second argument and true;
 * openWallet starts WalletAct with the caller's activity, request code and source plus fixed
 * numeric arguments.
 */
package app.chance;

import android.app.Activity;

import com.torrovex.video.chat.wordcheck.WordChecker;
import com.torrovex.wallet.WalletAct;

public class WalletHelper {
   public boolean checkWord(String text) {
      return WordChecker.getInstance().check(text, "", true);
   }

   public void openWallet(Activity activity, int requestCode, String source) {
      WalletAct.startWithRequestCode(activity, requestCode, 258, 1, (short)31, 201, source);
   }
}
