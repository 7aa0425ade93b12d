/*
 * Holds a check entry's description, level, name and title, defaulting to empty or zero.
 */
package visitor.login.status;

public class VoiceCheckConfig {
    public String description = "";
    public int level = 0;
    public String name = "";
    public String title = "";
}
