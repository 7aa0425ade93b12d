/*
 * With no Handler, fetches the parcelable list under "result_data" for code 1 and skips the base
 * method; other codes are ignored.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class ParcelableListReceiver extends ResultReceiver {

    protected ParcelableListReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            resultData.getParcelableArrayList("result_data");
        }
    }
}
