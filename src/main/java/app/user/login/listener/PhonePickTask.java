package app.user.login.listener;

import com.app.user.login.view.activity.PhoneAct;
import com.ralviria.recordlib.service.util.LogHelper;

import app.core.CountryHelper;
import app.util2.AppUtils;

public class PhonePickTask implements Runnable {// Request phone picker task
    public final PhoneAct activity;

    public PhonePickTask(PhoneAct activity) {
        this.activity = activity;
    }

    //open phone account selector
    @Override
    public void run() {
        // The picker opens only when a SIM card is present and Play services are available. Any
        // exception is logged and swallowed, so run never throws.
        try {
            if (CountryHelper.hasSimCard() && app.letter.message.AppUtils.isGmsAvailable()) {
                PhoneAct.requestPhonePick(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.d("PhoneAct", "requestPhonePick e: " + e.getMessage());
        }
    }
}
