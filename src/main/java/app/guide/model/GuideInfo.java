/*
 * Text bundle for a guide, copied field by field from a GuideInfoBuilder together with the player
 * it belongs to.
 */
package app.guide.model;

import com.lm.lmguideview.GuidePlayer;

public class GuideInfo {
    public GuidePlayer player;
    public String title;
    public String subtitle;
    public String description;
    public String extraHint;
    public String footer;

    public GuideInfo(GuideInfoBuilder builder) {
        this.player = builder.player;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.footer = builder.footer;
        this.extraHint = builder.extraHint;
    }

    /**
     * Builder fields are public and start null, and the constructor copies whatever has been set,
     * so any unset text stays null in the info.
     */
    public static final class GuideInfoBuilder {
        public GuidePlayer player;
        public String title;
        public String subtitle;
        public String description;
        public String hint;
        public String extraHint;
        public String footer;
    }
}
