/*
 * Plain holder for one web page load's metrics: seven step times, total time, outcome, ping,
 * network change, foreground and preload flags, error details and redirect URLs. toString writes
 * them all on one key=value line.
 */
package com.app.common.webview;

import app.common.helper.CommonHelper;

public class CMWebViewStat {
    public enum Result {
        DEFAULT,
        SUCCESS,
        FAILURE,
        CANCEL
    }

    public long step0Time;
    public long step1Time;
    public long step2Time;
    public long step3Time;
    public long step4Time;
    public long step5Time;
    public long step6Time;

    /**
     * The string fields start empty rather than null.
     */
    public String url = "";
    public int endStep;
    public long totalTime;
    /**
     * Stays null until set, and toString then prints "null" rather than DEFAULT.
     */
    public Result result;
    public int ping;
    public int netChange;

    public int foreground;

    public boolean preloaded;

    public int errorCode;
    public String errorMsg = "";
    public String endRedirectUrl = "";

    public String redirectUrlPath = "";

    @Override
    public String toString() {
        StringBuilder sb = CommonHelper.builderOfString("CMWebViewStat{url='");
        CommonHelper.appendStrCharStr(sb, url, '\'', ", step0_t=");
        sb.append(step0Time)
                .append(", step1_t=").append(step1Time)
                .append(", step2_t=").append(step2Time)
                .append(", step3_t=").append(step3Time)
                .append(", step4_t=").append(step4Time)
                .append(", step5_t=").append(step5Time)
                .append(", step6_t=").append(step6Time)
                .append(", end_step=").append(endStep)
                .append(", total_t=").append(totalTime);

        // total_show_t, web_type and the web dns, connect, request and dom entries have no field
        // behind them, so they are always written as 0 or an empty quoted string.
        CommonHelper.appendStrLongStr(sb, ", total_show_t=", 0L, ", web_type='");
        CommonHelper.appendStrCharStr(sb, "", '\'', ", web_dns_t=");
        sb.append(0L);
        CommonHelper.appendStrLongStr(sb, ", web_connect_t=", 0L, ", web_request_t=");
        sb.append(0L);
        CommonHelper.appendStrLongStr(sb, ", web_dom_t=", 0L, ", result=");

        sb.append(result)
                .append(", ping=").append(ping)
                .append(", net_change=").append(netChange)
                .append(", foreground=");

        // preloaded is passed as 1 or 0, so it is not printed as true or false.
        CommonHelper.appendFourParts(sb, foreground, ", preloaded=", preloaded ? 1 : 0, ", error_code=");
        sb.append(errorCode)
                .append(", error_msg='");
        CommonHelper.appendStrCharStr(sb, errorMsg, '\'', ", endRedirectUrl='");
        CommonHelper.appendStrCharStr(sb, endRedirectUrl, '\'', ", redirectUrlPath='");
        return CommonHelper.appendTwoChars(sb, redirectUrlPath, '\'', '}');
    }
}
