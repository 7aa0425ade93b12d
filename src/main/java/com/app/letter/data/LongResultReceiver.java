/*
 * Reads a long under "result_data" from any non-null Bundle, whatever the result code; results
 * arrive with no Handler, on the sending thread.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class LongResultReceiver extends ResultReceiver {
    protected LongResultReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultData != null) {
            // getLong gives 0 when the key is absent.
            resultData.getLong("result_data");
        }
    }
}
