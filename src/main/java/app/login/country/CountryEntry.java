/*
 * Holds one immutable row for a country list: viewType tells the row kinds apart, and the four
 * strings carry the row's text, all set once by the constructor.
 */
package app.login.country;

public class CountryEntry {
    public final int viewType;
    public final String initial;
    public final String name;
    public final String pinyin;
    public final String code;

    public CountryEntry(int viewType, String initial, String name, String pinyin, String code) {
        this.viewType = viewType;
        this.initial = initial;
        this.name = name;
        this.pinyin = pinyin;
        this.code = code;
    }
}
