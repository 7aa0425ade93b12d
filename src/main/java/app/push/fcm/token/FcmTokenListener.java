/*
 * Receives the result of an asynchronous token request and stores the token on the shared
 * FcmManager, whose getToken then returns it, only when the task succeeded with a non-null result;
 * a failure leaves the previous token in place.
 */
package app.push.fcm.token;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.helper.CommonHelper;

public class FcmTokenListener implements OnCompleteListener<String> {

    public final FcmManager manager;

    public FcmTokenListener(FcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful() && (task.getResult() != null)) {
            manager.token = task.getResult();
            CommonHelper.appendAndLog(CommonHelper.builderOfString(" onComplete  mToken = "), manager.token, "FcmManager");
        }
    }
}
