/*
 * Plain mutable holder that pairs an integer code with a text value.
 */
package app.live.splash;

public class CodeTextPair {
    public int code;
    public String text;
}
