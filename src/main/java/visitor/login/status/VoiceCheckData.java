/*
 * Holds check items in four lists, each starting empty; VoiceCheckRequest fills three of them from
 * showbig, showsmall and morehide.
 */
package visitor.login.status;

import java.util.ArrayList;

public class VoiceCheckData {
    public ArrayList<VoiceCheckItem> moreHide = new ArrayList<>();
    public ArrayList<VoiceCheckItem> extra = new ArrayList<>();
    public ArrayList<VoiceCheckItem> showBig = new ArrayList<>();
    public ArrayList<VoiceCheckItem> showSmall = new ArrayList<>();
}
