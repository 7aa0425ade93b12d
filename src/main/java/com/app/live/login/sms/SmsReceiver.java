package com.app.live.login.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast (SmsRetriever.SMS_RETRIEVED_ACTION) and hands the
 * verification code found in the message to handler as message what, with the code as obj.
 * Messages without a code, and failed or timed-out retrievals, are dropped.
 */
public class SmsReceiver extends BroadcastReceiver {

    /** When the last SMS code was requested successfully (PhoneVCodeAct). */
    public static long lastSendTime = 0;

    /** The first run of 4 to 6 digits in the message. */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    public final Handler handler;
    public final int what;

    public SmsReceiver(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Matcher matcher = CODE_PATTERN.matcher(message);
        if (matcher.find()) {
            handler.obtainMessage(what, matcher.group()).sendToTarget();
        }
    }
}
