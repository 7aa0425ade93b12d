/*
 * One guide step with final fields set once from a mutable GuideStepBuilder: the highlighted items
 * with their bubbles, a background colour and three touch flags.
 */
package app.guide;

import android.content.Context;

import push.popup.icon.IconConfig;
import push.popup.model.BannerConfig;

import java.util.LinkedHashMap;
import java.util.List;

public class GuideStep {
    public final int backgroundColor;
    public final boolean touchOutsideClose;
    public final boolean stepByStep;
    public final LinkedHashMap<IconConfig, List<BannerConfig>> highlights;
    public final boolean touchOutsideCross;

    public GuideStep(GuideStepBuilder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.touchOutsideClose = builder.touchOutsideClose;
        this.stepByStep = builder.stepByStep;
        // The map reference is taken as it is, so later changes to the builder's map also show up
        // in the step.
        this.highlights = builder.highlights;
        this.touchOutsideCross = builder.touchOutsideCross;
    }

    public static class GuideStepBuilder {
        public Context context;

        public LinkedHashMap<IconConfig, List<BannerConfig>> highlights = new LinkedHashMap<>();
        /**
         * Builder defaults are an empty highlight map and touchOutsideClose on, with a zero
         * background colour and the other two flags off.
         */
        public boolean touchOutsideClose = true;

        public int backgroundColor;
        public boolean stepByStep;
        public boolean touchOutsideCross;

        public GuideStepBuilder(Context context) {
            this.context = context;
        }
    }

}
