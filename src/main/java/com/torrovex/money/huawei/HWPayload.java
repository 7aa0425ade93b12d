/*
 * Builds a ServerPayloadHolder by passing the given content to refresh.
 */
package com.torrovex.money.huawei;

import app.recharge.ServerPayloadHolder;

public class HWPayload extends ServerPayloadHolder {
    public HWPayload(String content) {
        refresh(content);
    }
}
