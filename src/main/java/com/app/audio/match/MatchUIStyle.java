package com.app.audio.match;

/**
 * Matching screen states; MATCHSUCCESS blocks back in MatchCallActivity.
 */
public enum MatchUIStyle {
    MATCHING,               // 匹配中
    MATCHSUCCESS,           // 匹配成功
    ERROR,                  // 匹配错误
    CALLEND                 // 通话结束
}
