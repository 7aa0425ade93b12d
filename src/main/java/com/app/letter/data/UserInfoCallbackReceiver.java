/*
 * With no Handler, calls the base method and, for code 1, unpacks a UserInfo under "result_data"
 * into a local; other codes do nothing.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class UserInfoCallbackReceiver extends ResultReceiver {
    protected UserInfoCallbackReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            UserInfo userInfo = resultData.getParcelable("result_data");
        }
    }
}
