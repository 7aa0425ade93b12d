/*
 * Takes results with no Handler, on whatever thread sends them, and does nothing but call the base
 * method.
 */
package com.app.letter.data;

import android.os.Bundle;
import android.os.ResultReceiver;

public class EmptyReceiver2 extends ResultReceiver {
    protected EmptyReceiver2() {
        super(null);
    }
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
    }
}
