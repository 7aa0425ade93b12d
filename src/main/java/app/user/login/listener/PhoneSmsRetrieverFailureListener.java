/*
 * Receives the failure of the task that starts SMS code retrieval and only writes the exception to
 * the debug log.
 */
package app.user.login.listener;

import androidx.annotation.NonNull;

import com.app.user.login.view.activity.PhoneVCodeAct;
import com.google.android.gms.tasks.OnFailureListener;
import com.ralviria.recordlib.service.util.LogHelper;

public class PhoneSmsRetrieverFailureListener implements OnFailureListener {
    private final PhoneVCodeAct activity;

    public PhoneSmsRetrieverFailureListener(PhoneVCodeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The exception's toString() is put into the message, giving its class name and detail
        // message.
        LogHelper.d("PhoneVcodeAct","initSmsRetriever onFailure() e = [" + e + "]");
    }
}
