/*
 * Holds the numeric main codes for bug reports and a helper that sends each report through
 * AppContext.reportBug and echoes it to the log under the "BugReport" tag. Callers pick a main
 * code, add their own sub-code and text, and reportEngineBug fixes the main code to
 * MAIN_CODE_GAME_ENGINE and prefixes the text.
 */
package com.app.util;

import com.ralviria.recordlib.service.util.LogHelper;

import app.context.AppContext;

public class BugReportUtil {

    /**
     * Main codes run one by one from 2000 to 2025, then jump to 3027, 3028 and 4000; no two
     * constants share a value, and a report is told apart only by these numbers.
     */
    public static final int MAIN_CODE_LETTER_DB_OP = 2000;

    public static final int MAIN_CODE_WEB_SOCKET_OP = 2001;// webSocket

    public static final int MAIN_CODE_APP_START_UP = 2002;// 应用启动

    public static final int MAIN_CODE_FRESCO = 2003;// Fresco

    public static final int MAIN_CODE_REALTIME_REPORT = 2004;// RealtimeReport
    public static final int MAIN_CODE_CLOUDRES = 2005;// cloudRes
    public static final int MAIN_CODE_GAME_ENGINE = 2006;// 游戏引擎

    public static final int MAIN_CODE_LOSE_PERMISSIONTOOP = 2007;// 权限检查异常

    public static final int MAIN_CODE_GENTEXTURES_ERROR = 2008;

    public static final int MAIN_CODE_WORD_CHECK_PATTERN = 2009;//敏感词库解析

    public static final int MAIN_CODE_DOWNLOAD_ERROR = 2010;//下载错误

    public static final int MAIN_CODE_IMAGE_WRONG_SIZE = 2011;//图片尺寸不匹配

    public static final int MAIN_CODE_PROCESS_CHECK = 2012; //多进程重复

    public static final int MAIN_CODE_DOWNLOAD_DB = 2013;

    public static final int MAIN_CODE_TEXTVIEW_CRASH = 2014;//TextView崩溃

    public static final int MAIN_CODE_SENDMSG_FAILED = 2015; //发消息失败

    public static final int MAIN_CODE_FRESCO_INIT_FAILED = 2016;  //Fresco初始化失败

    public static final int MAIN_JOB_INTENT_SERVICE = 2017; //JobIntentService

    public static final int MAIN_CODE_LETTER_LIST = 2018; //消息列表

    public static final int MAIN_CODE_PAYPAL = 2019; //PAYPAL

    public static final int MAIN_CODE_VCALL_AVATAR = 2020; //一对一视频头像展示场景

    public static final int MAIN_CODE_CHANGE_ICON = 2021; // 更改桌面图标失败

    public static final int MAIN_CODE_PARCEL_EXCEPTION = 2022; //Parcel 异常

    public static final int MAIN_CODE_SENSOR_LOGIN = 2023;// sensor登录

    public static final int MAIN_CODE_LIVE_DISCONNECT = 2024;// 直播间断线

    public static final int MAIN_CODE_UPLIVE_NO_VID = 2025;// 开播没有拿到vid

    public static final int MAIN_CODE_NO_UI_THREAD = 3027;// 在非主线程里面操作ui

    public static final int MAIN_CODE_NOT_HEAD_IMAGE = 3028;// 头像URL为空

    public static final int MAIN_CODE_IMAGE_CROP = 4000;// 图片裁剪

    /**
     * 上报bug
     */
    public static void reportBug(int mainCode, int subCode, String reportInfo) {
        // The report is sent before the log text is built, so if AppContext.reportBug throws, the
        // log line is skipped.
        AppContext.reportBug(mainCode, subCode, reportInfo);
        // For example, main code 2006, sub-code 3 and info "x" give "mainCode : 2006, subCode : 3,
        // reportInfo : x".
        String msg = "mainCode : " + mainCode + ", subCode : " + subCode + ", reportInfo : " + reportInfo;
        LogHelper.x("BugReport", msg);
    }

    public static void reportEngineBug(int subCode, String msg) {
        // For example, reportEngineBug(3, "gl") reports main code 2006 with the text "RomInfo :
        // gl", which has two spaces after the colon.
        reportBug(MAIN_CODE_GAME_ENGINE, subCode, "RomInfo :  " + msg);
    }
}
