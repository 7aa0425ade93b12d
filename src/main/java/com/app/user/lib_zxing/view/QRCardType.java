package com.app.user.lib_zxing.view;

/**
 * Shape variant for a QR user card, as each constant's note describes.
 */
public enum QRCardType {
    NORMAL,     // 正常
    SQUEAR,     // 扁方形
    OBLATE,     // 扁形
}
