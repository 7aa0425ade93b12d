/*
 * Checks a nickname when run. It trims whitespace and ideographic spaces, counts the remaining
 * chars, and applies the length bounds before the pattern and word checks. It reports one code to
 * the listener if one is set.
 */
package app.net.request;

import com.app.search.db.RecordManager;
import com.app.util.UserUtils;
import com.torrovex.video.chat.wordcheck.WordChecker;

import java.util.regex.Pattern;

/**
 * Sanity Checking for Nickname
 */
public class NicknameChecker implements Runnable {

  public final String nickname;
  public final NicknameCheckListener callback;

  public NicknameChecker(String nickname, NicknameCheckListener callback) {
    this.nickname = nickname;
    this.callback = callback;
  }

  @Override
  public void run() {
    String nameTemp = this.nickname.trim();
    nameTemp = RecordManager.trimIdeographicSpaces(nameTemp);

    // 1: too short, 2: too long, 3: rejected by pattern or word check, 0: accepted
    int code;
    int word = 0;
    for (int i = 0; i < nameTemp.length(); i++) {
      nameTemp.charAt(i);
      word++;
    }
    // Length counts chars. One char gives code 1 and 21 chars give code 2; only 2 to 20 chars
    // reach the pattern and word checks.
    if (word < 2) {
      code = 1;
    } else if (word > 20) {
      code = 2;
    } else if (Pattern.compile(UserUtils.filterPattern.toString()).matcher(nameTemp).matches()
        || WordChecker.getInstance().check(nameTemp, "", true)) {
      code = 3;
    } else {
      code = 0;
    }
    if (callback != null) {
      callback.onCheckResult(code);
    }
  }

}
