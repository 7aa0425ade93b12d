/*
 * Receives the code NicknameChecker computes for a nickname.
 */
package app.net.request;

public interface NicknameCheckListener {

    void onCheckResult(int code);

}
