package com.app.common.util.bitmap;

/**
 * Three blur strengths: small, medium and full.
 */
public enum BlurType {
        BLUR_SMALL, BLUR_MID, BLUR_FULL  // 模糊程度:较小,中,全部
    }
