/*
 * Labels where a route request came from: outer, inner, splash, home entries and default.
 */
package com.app.common.router;

public enum RouterFrom {
    /**
     * 外部
     */
    Outer,

    /**
     * 内部
     */
    Inner,

    /**
     * startup
     */
    SPLASH,

    HOME_BANNER,

    HOME,

    INTEGRAL_BANNER,

    Letter,

    HOME_KING_ITEM,

    /**
     * 默认
     */
    Default
}
