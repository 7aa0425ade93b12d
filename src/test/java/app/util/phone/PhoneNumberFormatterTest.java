package app.util.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.context.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone number a phone login or phone binding stores as the account name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // only AppContext.application is needed
public class PhoneNumberFormatterTest {

    private TelephonyManager telephony;

    @Before
    public void setUp() {
        AppContext.application = RuntimeEnvironment.getApplication();
        telephony = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Test
    public void countryCodeMakesTheNumberInternational() {
        shadowOf(telephony).setSimCountryIso("eg");
        assertEquals("+44 20 7946 0000", PhoneNumberFormatter.formatPhoneNumber("44", "2079460000"));
    }

    @Test
    public void numberWithoutCodeTakesTheSimCountry() {
        shadowOf(telephony).setSimCountryIso("gb");
        assertEquals("+44 20 7946 0000", PhoneNumberFormatter.formatPhoneNumber(null, "02079460000"));
    }

    @Test
    public void unreadableNumberGivesEmptyText() {
        shadowOf(telephony).setSimCountryIso("");
        assertEquals("", PhoneNumberFormatter.formatPhoneNumber("", "02079460000"));
    }
}
