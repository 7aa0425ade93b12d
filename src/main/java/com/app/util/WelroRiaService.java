/*
 * Fills in every hook of AbstractWelroRiaService with fixed, inert answers: the start-command
 * result is Boolean.FALSE, binding gives a null IBinder, and the rebind and pre/post start-command
 * callbacks have empty bodies.
 */
package com.app.util;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.joyme.welroria.AbstractWelroRiaService;

public class WelroRiaService extends AbstractWelroRiaService {

    /**
     * Holds the simple class name, "WelroRiaService".
     */
    public static final String TAG = WelroRiaService.class.getSimpleName();

    @Override
    public Boolean onStartCommandResult(Intent intent, int flags, int startId) {
        return Boolean.FALSE;
    }

    @Override
    public void onRebindIntent(Intent intent) {
    }

    @Nullable
    @Override
    public IBinder onBindIntent(Intent intent, Void arg) {
        return null;
    }

    @Override
    public void onPreStartCommand(Intent intent, int flags, int featureId) {
    }

    @Override
    public void onPostStartCommand(Intent intent, int flags, int featureId) {
    }

}
