package com.ralviria.recordlib.service.model.processor;

import android.os.Build;

/**
 * The device's processor, as put into quality reports.
 */
public class CpuInfo {

    private static volatile CpuInfo instance;

    public static CpuInfo getInstance() {
        if (instance == null) {
            synchronized (CpuInfo.class) {
                if (instance == null) {
                    instance = new CpuInfo();
                }
            }
        }
        return instance;
    }

    /**
     * "hardware:cores:abi", e.g. "qcom:8:arm64-v8a".
     */
    public String getInfomation() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return Build.HARDWARE + ":" + Runtime.getRuntime().availableProcessors() + ":" + abi;
    }
}
