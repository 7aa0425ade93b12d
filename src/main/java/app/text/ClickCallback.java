package app.text;

/**
 * Told which keyword of a linkified text was tapped (see app.letter.message.AppUtils.linkifyText).
 */
public interface ClickCallback {

    void onTextClick(String keyword);
}
