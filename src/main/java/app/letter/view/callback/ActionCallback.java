/*
 * Callback contract of four no-argument, no-result notifications, all of which an implementer must
 * provide.
 */
package app.letter.view.callback;

public interface ActionCallback {
    void onFirst();
    void onSecond();
    void onThird();
    void onFourth();
}
