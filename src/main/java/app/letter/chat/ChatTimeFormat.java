/*
 * Shared date and time formatters for chat screens, plus two helpers that pick among them. The
 * static block runs once at class load and rewrites every SimpleDateFormat pattern before any
 * caller can format with it. formatRelativeDate picks a clock time, a "yesterday" string or the
 * device date format by comparing calendar fields with a reference date. formatByRegion picks a
 * 24-hour or AM/PM clock from a region code.
 */
package app.letter.chat;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.context.AppContext;
import app.chance.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatTimeFormat {
    public static final SimpleDateFormat timeAmPm = new SimpleDateFormat("hh:mm a");
    public static final SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat monthDay = new SimpleDateFormat("MM/dd");
    public static final SimpleDateFormat dotDate = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat dotDateTime = new SimpleDateFormat("yyyy.MM.dd hh:mm a");
    public static final SimpleDateFormat timeAmPmAlt = new SimpleDateFormat("hh:mm a");
    public static final SimpleDateFormat dotMonthDayTime = new SimpleDateFormat("MM.dd hh:mm a");
    public static final SimpleDateFormat localeTime = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat time24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat localeMonthDay = new SimpleDateFormat("MM/dd", Locale.getDefault());
    /**
     * Locale.US keeps month names in English whatever the device language, e.g. "March 05," here
     * and "05 March," from dayMonthEnglish.
     */
    public static final SimpleDateFormat englishMonthDay = new SimpleDateFormat("MMMM dd,", Locale.US);
    public static final SimpleDateFormat dayMonth = new SimpleDateFormat("dd/MM", Locale.getDefault());
    public static final SimpleDateFormat dayMonthEnglish = new SimpleDateFormat("dd MMMM,", Locale.US);
    public static final SimpleDateFormat slashDateTime = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat usDateTime = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat slashDateTime24 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat slashDayMonthTime24 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    /**
     * Built once from AppContext.application when the class loads, so the application must already
     * be set by then. It follows the device's date format settings and is formatRelativeDate's
     * fallback.
     */
    public static final java.text.DateFormat localeDateFormat = DateFormat.getDateFormat(AppContext.application);
    static {
        // Replaces each pattern with the string toLocalizedPattern returns for it, so every
        // formatter then runs on the localized form of its constructor pattern. Being in a static
        // initializer, this happens before any method below can format.
        timeAmPm.applyPattern(timeAmPm.toLocalizedPattern());
        isoDate.applyPattern(isoDate.toLocalizedPattern());
        monthDay.applyPattern(monthDay.toLocalizedPattern());
        dotDate.applyPattern(dotDate.toLocalizedPattern());
        dotDateTime.applyPattern(dotDateTime.toLocalizedPattern());
        timeAmPmAlt.applyPattern(timeAmPmAlt.toLocalizedPattern());
        dotMonthDayTime.applyPattern(dotMonthDayTime.toLocalizedPattern());
        localeTime.applyPattern(localeTime.toLocalizedPattern());
        time24.applyPattern(time24.toLocalizedPattern());
        localeMonthDay.applyPattern(localeMonthDay.toLocalizedPattern());
        englishMonthDay.applyPattern(englishMonthDay.toLocalizedPattern());
        dayMonth.applyPattern(dayMonth.toLocalizedPattern());
        dayMonthEnglish.applyPattern(dayMonthEnglish.toLocalizedPattern());
        slashDateTime.applyPattern(slashDateTime.toLocalizedPattern());
        usDateTime.applyPattern(usDateTime.toLocalizedPattern());
        slashDateTime24.applyPattern(slashDateTime24.toLocalizedPattern());
        slashDayMonthTime24.applyPattern(slashDayMonthTime24.toLocalizedPattern());
    }

    /**
     * Synchronized on the class, so concurrent calls take turns using the shared formatters.
     * Comparisons use the Date getters for year, month and day of month in the JVM's default time
     * zone, and both arguments must be non-null.
     */
    public static synchronized String formatRelativeDate(Date date , Date now) {
        if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() &&  date.getDate() == now.getDate()) {
            // Same calendar day gives the clock time only, e.g. 13:05 becomes "01:05 PM" in an
            // English locale.
            return  timeAmPm.format(date);

        }else if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() &&  date.getDate() == now.getDate() - 1){
            return CommonUtils.getStringResource("yesterday");

        } else {
            return localeDateFormat.format(date);
        }
    }

    public static String formatByRegion(String region , Date date) {
        // A null or empty region falls back to A_US, which also keeps the String switch from
        // receiving null.
        if (TextUtils.isEmpty(region)){
            region = "A_US";
        }
        switch (region) {
            case "A_JP":
            case "A_ID":
            case "A_DE":
            case "A_BR":
            case "A_GB":
                return time24.format(date);
            case "A_US":
            case "A_IN":
            case "A_AR":
            case "A_VN":
            case "A_TS":
            case "A_CT":
            default:
                // The listed codes fall through to default, so they act like any unknown code:
                // 14:30 becomes "02:30 PM" in an English locale.
                return localeTime.format(date);
        }
    }


}
