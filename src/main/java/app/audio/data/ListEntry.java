/*
 * Holds one list row's display fields and an optional SectionMap of grouped strings.
 */
package app.audio.data;

public class ListEntry {
    public String id;
    public int level;
    public String icon;
    public String name;
    public String subtitle;
    public String description;
    public SectionMap section;
}
