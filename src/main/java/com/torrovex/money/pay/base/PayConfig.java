/*
 * Declares PAY_TYPE, the key string "type", as an implicitly public static final constant.
 */
package com.torrovex.money.pay.base;

import androidx.annotation.Keep;

@Keep
public interface PayConfig {

    String PAY_TYPE = "type";

}
