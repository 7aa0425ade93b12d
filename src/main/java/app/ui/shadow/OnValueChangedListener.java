/*
 * A single callback that receives a changed int radius value.
 */
package app.ui.shadow;

public interface OnValueChangedListener {
    void onValueChanged(int radius);
}
