/*
 * Upload backends, each with a numeric code sent in upload reports.
 */
package com.app.shortvideo.presenter;

public enum UploadService {
    SERVICE_CHINA_NET(1), SERVICE_TENCENT(2);
    public int num;
    private UploadService(int i){
        num = i;
    }
}
