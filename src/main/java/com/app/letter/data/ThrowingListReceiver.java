/*
 * Calls the base method, throws for every result code except 1, and for code 1 fetches the
 * parcelable list under "result_data".
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class ThrowingListReceiver extends ResultReceiver {

    protected ThrowingListReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode != 1) {
            throw null;
        }
        resultData.getParcelableArrayList("result_data");
    }
}
