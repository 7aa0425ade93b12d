/*
 * Declares report kind codes as int constants: 0 to 4, and -1 for ENDSTEP.
 */
package com.torrovex.money.pay.base;

import androidx.annotation.Keep;

@Keep
public @interface ReportType {

    int ABORTCONSUME = 0;
    int BEGINPAYMENT = 2;
    int BEGINSTEP = 3;
    int ENDSTEP = -1;
    int REFRESHPAYMENTID = 4;
    int STOPCONSUME = 1;

}
