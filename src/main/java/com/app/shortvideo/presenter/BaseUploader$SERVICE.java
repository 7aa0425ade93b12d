package com.app.shortvideo.presenter;

public enum BaseUploader$SERVICE {
    /**
     * Parcels store the ordinal, so reordering these constants changes restored values.
     */
    SERVICE_CHINA_NET(1), SERVICE_TENCENT(2);
    public int num;
    private BaseUploader$SERVICE(int i){
        num = i;
    }
}
