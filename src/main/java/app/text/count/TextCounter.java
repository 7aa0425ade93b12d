/*
 * Holds a text string, empty by default, and reports its length.
 */
package app.text.count;

public class TextCounter
{
    public String text = "";

    /**
     * Counts UTF-16 code units, so a character outside the Basic Multilingual Plane, such as most
     * emoji, counts as 2.
     */
    public int textLength() {
        return this.text.length();
    }
}
