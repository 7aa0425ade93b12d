/*
 * Both branches end in a throw: code 1 first fetches the parcelable list under "result_data",
 * while other codes throw at once. The base method is not called.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class ThrowingReceiver extends ResultReceiver {
    protected ThrowingReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            resultData.getParcelableArrayList("result_data");
            throw null;
        } else {
            throw null;
        }
    }
}
