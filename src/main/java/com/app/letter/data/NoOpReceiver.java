/*
 * Accepts results with no Handler and discards them, without calling the base method.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class NoOpReceiver extends ResultReceiver {
    public NoOpReceiver() {
        super(null);
    }
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
