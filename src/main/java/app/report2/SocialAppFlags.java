package app.report2;

import app.chance.ArrayMap;

/**
 * Gives each listed package its own single-bit flag so that several detected apps can be OR-ed
 * into one integer.
 */
public class SocialAppFlags {

    public final String[] packageNames = {
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "com.twitter.android",
            "com.google.android.youtube",
            "com.snapchat.android",
            "tv.periscope.android",
            "younow.live",
            "com.zhiliaoapp.musically",
            "sg.bigo.live",
            "com.mobileman.moments.android",
            "com.umonistudio.tile",
    };

    /**
     * Must line up with packageNames index for index. The constructor reads flagValues[i] for
     * every package.
     */
    public final int[] flagValues = {
            0x00001,    // fb
            0x00002,    // fb msg
            0x00004,    // instagram
            0x00008,    // twitter
            0x00010,    // youtube
            0x00020,    // snapchat
            0x00040,    // periscope
            0x00080,    // younow
            0x00100,    // musically
            0x00200,
            0x00400,
            0x00800,
    };

    public ArrayMap<String, Integer> flagsByPackage;

    /**
     * Created lazily by InfocReporter.reportStats while holding the lock on this class.
     */
    public volatile static SocialAppFlags instance = null;

    public SocialAppFlags() {
        flagsByPackage = new ArrayMap<>();
        for (int i = 0; i < packageNames.length; i++) {
            flagsByPackage.put(packageNames[i], flagValues[i]);
        }
    }
}
