/*
 * Reads do-not-disturb preferences through PrefsHelper: a daily time window and on/off switches
 * for five fixed sender ids. The one shared instance keeps the application context.
 */
package app.letter.chat;

import android.content.Context;

import app.crash.PrefsHelper;

public class DisturbSettings {
    public Context context;

    public static DisturbSettings instance;

    public DisturbSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Not synchronized; the first caller's context is used and any later context is ignored.
     */
    public static DisturbSettings getInstance(Context context) {

        if (instance == null) {
            instance = new DisturbSettings(context);
        }
        return instance;
    }

    /**
     * Returns true whenever the window switch is off, and false when start equals end. Otherwise
     * times are compared as minutes since midnight. With start 09:00 (540) and end 17:00 (1020),
     * 12:00 (720) gives false and 18:00 (1080) gives true.
     */
    public boolean isInDisturbPeriod(int hour, int minute) {
        final boolean disturbPeriodOn = PrefsHelper.getInstance(context).isDisturbPeriodOn();
        if (!disturbPeriodOn) {
            return true;
        }
        //点
        final int startHour = PrefsHelper.getInstance(context).getStartHour();
        final int endHour = PrefsHelper.getInstance(context).getEndHour();
        //分
        final int startMinute = PrefsHelper.getInstance(context).getStartMinute();
        final int endMinute = PrefsHelper.getInstance(context).getEndMinute();
        final int start = startHour * 60 + startMinute;
        final int end = endHour * 60 + endMinute;
        final int current = hour * 60 + minute;
        // This case is a window that crosses midnight. With start 22:00 (1320) and end 07:00
        // (420), 23:00 (1380) gives false and 12:00 (720) gives true.
        if (start > end) {//case 1  start> end
            return !(current < end || current > start);
        } else if (start == end) {//case 2   start== end
            return false;
        } else {//case 3   start< end
            return !(current >= start && current <= end);
        }
    }

    /**
     * Unknown ids return true, and each of the five listed ids returns its stored switch, false
     * when unset. A null uid throws NullPointerException from the switch.
     */
    public boolean isDisturbEnabled(String uid) {
        switch (uid) {
            case "1":
                return PrefsHelper.getInstance(context).getBoolean("notifi_system_disturb", false);
            case "100010001":
                return PrefsHelper.getInstance(context).getBoolean("notifi_liveme_disturb", false);
            case "100010002":
                return PrefsHelper.getInstance(context).getBoolean("notifi_shopme_disturb", false);
            case "100010003":
                return PrefsHelper.getInstance(context).getBoolean("notifi_eventme_disturb", false);
            case "100010004":
                return PrefsHelper.getInstance(context).getBoolean("notifi_agency_disturb", false);
            default:
                return true;
        }
    }
}
