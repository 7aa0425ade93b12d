/*
 * Formats a phone number in international style with libphonenumber. A non-empty country code is
 * joined with "+" ahead of the number. The SIM's upper-cased country ISO code serves as default
 * region, and the parsed number is formatted INTERNATIONAL. A parse failure is logged and returns
 * an empty string.
 */
package app.util.phone;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.context.AppContext;
import app.common.helper.CommonHelper;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberFormatter {
    public static PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    public static String formatPhoneNumber(final String countryCode, String number) {
        // With a leading "+", libphonenumber takes the country from the number itself, so the SIM
        // region matters only when countryCode is empty.
        if (!TextUtils.isEmpty(countryCode)) {
            number = CommonHelper.concat3b("+", countryCode, number);
        }

        final String empty = "";
        Phonenumber.PhoneNumber phoneNumber = null;

        try {
            final PhoneNumberUtil util = phoneUtil;
            final TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String countryIso;
            if (telephonyManager != null) {
                countryIso = telephonyManager.getSimCountryIso();
                if (countryIso != null && !TextUtils.isEmpty(countryIso)) {
                    countryIso = countryIso.toUpperCase();
                }
            } else {
                // Without a telephony service the region is empty, so only numbers that already
                // carry a "+" prefix can parse.
                countryIso = "";
            }

            phoneNumber = util.parseAndKeepRawInput(number, countryIso);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        // A null phoneNumber here means parsing threw, and the result is the empty string.
        return phoneNumber != null ? phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) : empty;
    }
}
