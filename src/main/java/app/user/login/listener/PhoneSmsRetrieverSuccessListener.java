/*
 * Receives the success of the task that starts SMS code retrieval and writes a debug log line; the
 * task yields no value, hence Void.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.PhoneVCodeAct;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralviria.recordlib.service.util.LogHelper;

public class PhoneSmsRetrieverSuccessListener implements OnSuccessListener<Void> {
    private final PhoneVCodeAct activity;

    public PhoneSmsRetrieverSuccessListener(PhoneVCodeAct activity) {
        this.activity = activity;
    }

    /**
     * The Void argument carries nothing and is ignored.
     */
    @Override
    public void onSuccess(Void unused) {
        // Successfully started retriever, expect broadcast intent
        LogHelper.d("PhoneVcodeAct","initSmsRetriever onSuccess()");
    }
}
