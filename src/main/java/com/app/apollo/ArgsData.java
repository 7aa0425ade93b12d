package com.app.apollo;

import java.util.Map;

/**
 * One typed block of report args. Report.parseArgs picks the block whose data type is -1000,
 * Report.parseArgsReportExtParams the one of REPORT_ARGS_TYPE_REQUEST_EXT.
 */
public class ArgsData {

    private final int dataType;

    private final Map<String, Object> data;

    public ArgsData(int dataType, Map<String, Object> data) {
        this.dataType = dataType;
        this.data = data;
    }

    public int getDataType() {
        return dataType;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
