/*
 * Static checks and formatting for user input and counts: email, password and phone validation,
 * compact K/M number formatting and an age gate, plus a sensitive-character regex that a static
 * initializer builds into filterPattern. The methods read no shared state and can be called in any
 * order.
 */
package com.app.util;

import android.text.TextUtils;
import android.util.Patterns;

import app.feedback.ping.ServerUrls;
import app.common.helper.CommonHelper;

import java.util.Calendar;
import java.util.regex.Matcher;

public class UserUtils {

    /**
     * 敏感字符的匹配模式.
     */
    public static final StringBuilder filterPattern;

    static {
        ServerUrls.getBaseUrl();
        ServerUrls.getBaseUrl();

        /**
         * 敏感字符.
         */
        String pattern = "(.*)"
                + "("
                + "\\+" + "|#"
                + "|%" + "|\\\\" + "|\"" + "|'"
                + "|/" + ")+"
                + "(.*)";

        // The pattern matches a whole string that contains at least one of + # % \ " ' /, e.g.
        // "a#b" and "x/y" match and "abc" does not; since it is kept in a StringBuilder, callers
        // need toString() before using it as a regex.
        filterPattern = new StringBuilder("");
        filterPattern.append(pattern);
    }

    /**
     * 邮箱地址是否合法
     */
    public static boolean isValidEmail(String email) {
        // Null and empty input fail at once.
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        boolean res;
        if (email == null || !email.contains("@")) {
            res = false;
        } else {
            try {
                Matcher m = Patterns.EMAIL_ADDRESS.matcher(email.trim());
                res = m.matches();
            } catch (Exception e) {
                // Any failure while matching counts as invalid.
                res = false;
            }
        }

        if (!res) {
            return false;
        }

        return true;
    }

    /**
     * 密码是否合法
     * 限制规则：6-20位
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        // Length is counted in chars with inclusive bounds: 6 and 20 pass, 5 and 21 fail; which
        // characters are used is not checked.
        if (password.length() < 6 || password.length() > 20) {
            return false;
        }

        return true;
    }

    /**
     * Both codes must be non-empty digit strings; then the number's length is checked for US, ID,
     * CN and JP only, and countryCode is used only to choose that rule.
     */
    public static boolean isValidPhoneNumber(String countryCode, String phoneCode, String
            phoneNumber) {
        if (TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        if (!phoneCode.matches("^[0-9]*$") || !phoneNumber.matches("^[0-9]*$")) {
            return false;
        }
        // Codes are compared ignoring case; a null or any other code skips all length rules, so
        // "FR" accepts any digit string.
        if ("US".equalsIgnoreCase(countryCode)) {
            // For example, "2125550123" passes, "0212555012" fails for its leading 0, and an
            // 11-digit number must start with 0.
            if (phoneNumber.length() == 10) {
                // 美国的10位电话号码第一位不能为0
                if (phoneNumber.charAt(0) == '0') {
                    return false;
                }
            } else if (phoneNumber.length() == 11) {
                // 美国的11位电话号码第一位必须为0
                if (phoneNumber.charAt(0) != '0') {
                    return false;
                }
            } else {
                return false;
            }
        } else if ("ID".equalsIgnoreCase(countryCode)) {
            // Indonesia accepts 9 to 11 digits inclusive.
            if (phoneNumber.length() < 9 || phoneNumber.length() > 11) {
                return false;
            }
        } else if ("CN".equalsIgnoreCase(countryCode)) {
            // China requires exactly 11 digits.
            if (phoneNumber.length() != 11) {
                return false;
            }
        } else if ("JP".equalsIgnoreCase(countryCode)) {
            // Japan uses the same two lengths and leading-zero rules as the US branch.
            if (phoneNumber.length() == 10) {
                // 日本的10位电话号码第一位不能为0
                if (phoneNumber.charAt(0) == '0') {
                    return false;
                }
            } else if (phoneNumber.length() == 11) {
                if (phoneNumber.charAt(0) != '0') {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 格式化数字，进位.
     *
     * @param value value
     * @return 字符串
     */
    public static String formatCount(int value) {
        // Shortens counts with truncation, not rounding: millions use M, 10,000 to 999,999 use K,
        // and smaller values stay whole numbers.
        double _value = value;
        double million = Math.pow(10, 6);
        String string = "";

        if (_value >= million) {
            Integer quotient = (int) (_value / Math.pow(10, 6));
            Integer remainder = (int) (_value % Math.pow(10, 6));

            String qutientStr = quotient.toString();
            String remainderStr = remainder.toString();

            // A quotient of three or more digits drops the decimals: 123,456,789 gives "123M", and
            // Integer.MAX_VALUE gives "2147M".
            if (qutientStr.length() >= 3) {
                string = CommonHelper.concat2b(qutientStr, "M");
            } else if (qutientStr.length() == 2) {
                // A six-digit remainder means at least 0.1M is left: 12,345,678 gives q=12,
                // r=345678 and "12.3M"; 12,045,678 has r=45678 and gives "12.0M".
                if (remainderStr.length() == 6) {

                    string = CommonHelper.concat2(qutientStr, ".").append(remainderStr.substring(0, 1)).append("M").toString();
                } else {
                    string = CommonHelper.concat2b(qutientStr, ".0M");
                }
            } else if (qutientStr.length() == 1) {
                // Two decimals come from the remainder's leading digits: 1,234,567 gives "1.23M",
                // 1,045,678 (five-digit remainder) gives "1.04M", and 1,004,000 gives "1.00M".
                if (remainderStr.length() == 6) {

                    string = CommonHelper.concat2(qutientStr, ".").append(remainderStr.substring(0, 2)).append("M").toString();
                } else if (remainderStr.length() == 5) {

                    string = CommonHelper.concat2(qutientStr, ".0").append(remainderStr.substring(0, 1)).append("M").toString();
                } else {
                    string = CommonHelper.concat2b(qutientStr, ".00M");
                }
            }

        } else if (_value >= Math.pow(10, 4)) {
            Integer quotient = (int) (_value / Math.pow(10, 3));
            Integer remainder = (int) (_value % Math.pow(10, 3));

            String qutientStr = quotient.toString();
            String remainderStr = remainder.toString();

            // For example, 123,456 gives q=123 and "123K".
            if (qutientStr.length() >= 3) {
                string = CommonHelper.concat2b(qutientStr, "K");
            } else if (qutientStr.length() == 2) {
                // For example, 12,345 gives q=12, r=345 and "12.3K", while 12,045 has r=45 and
                // gives "12.0K".
                if (remainderStr.length() == 3) {

                    string = CommonHelper.concat2(qutientStr, ".").append(remainderStr.substring(0, 1)).append("K").toString();
                } else {
                    string = CommonHelper.concat2b(qutientStr, ".0K");
                }
            } else if (qutientStr.length() == 1) {
                if (remainderStr.length() == 3) {

                    string = CommonHelper.concat2(qutientStr, ".").append(remainderStr.substring(0, 2)).append("K").toString();
                } else if (remainderStr.length() == 2) {

                    string = CommonHelper.concat2(qutientStr, ".0").append(remainderStr.substring(0, 1)).append("K").toString();
                } else {
                    string = CommonHelper.concat2b(qutientStr, ".00K");
                }
            }

        } else {
            // Values below 10,000, negatives included, go to CommonHelper.intPlusString with an
            // empty suffix.
            string = CommonHelper.intPlusString(value, "");
        }

        return string;
    }


    /**
     * 您至少年满 13 岁.
     *
     * @param year  year
     * @param month month
     * @param day   day
     * @return true 是，false 不是
     */
    public static boolean isAtLeastThirteen(int year, int month, int day) {
        // month must be 1 to 12, since Calendar.MONTH counts from 0 and the +1 below shifts it to
        // match.
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Whole-year difference decides unless it is exactly 13; then month, then day decide, so a
        // person turning 13 today passes and one turning 13 tomorrow fails.
        int yearDiff = yearNow - year;
        if (yearDiff > 13) {
            return true;
        } else if (yearDiff < 13) {
            return false;
        }

        int monthDiff = monthNow - month;
        if (monthDiff > 0) {
            return true;
        } else if (monthDiff < 0) {
            return false;
        }

        int dayDiff = dayNow - day;
        return !(dayDiff < 0);
    }

    public enum FollowType {
        FOLLOWING,
        FOLLOWERS,
        FRIEND
    }

    public enum PageType {
        ME,
        OTHER,
        ME_TAG,
        RECOMMEND,
        KINGDOM,
    }

    public enum PageKind {
        FOLLOWING,
        FOLLOWERS,
        RECOMMEND,
        KINGDOM,
        FAMILY,
        FRIEND
    }
}
