package com.app.common.util;

/**
 * Network connection kinds, with noneNet meaning no connection.
 */
public enum NetType {
        // Wifi网路
        wifi,
        // Net网路
        CMNET,
        // Wap网路
        CMWAP,

        noneNet  // 未联网
    }
