/*
 * Mutable wrapper for a single int that code can share and update in place.
 */
package match.holder;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
