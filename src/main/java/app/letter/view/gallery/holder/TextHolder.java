/*
 * Holds one string; the constructor's type argument is accepted but not stored.
 */
package app.letter.view.gallery.holder;

public class TextHolder {
    public String text;

    public TextHolder(String text, int type) {
        this.text = text;
    }
}
