package app.bill.config;

import app.core.base.util.DensityUtil;
import app.feedback.ping.ServerUrls;

public class BillConstants {
    /**
     * Fixed at class load from the base url at that moment.
     */
    public static final String billUrl = ServerUrls.getBaseUrl() + "/app/bill/dist/index.html#/";

    public static final int smallMargin = DensityUtil.dipToPx(10.0f);
    public static final int largeMargin = DensityUtil.dipToPx(16.0f);
}
