/*
 * A plain mutable holder of flag and counter fields with no behavior; only isVisible starts at a
 * non-default value, true.
 */
package d.a.k0.conversation;

public class MsgFlags {
    public int count;
    public int level;
    public boolean muteNotify;
    public boolean topMsg;
    public int type;
    public boolean readOnly;
    public boolean isHidden;
    public int status;
    public int showIndex;
    public boolean isVisible = true;
}
