package com.app.common.constants.shop;

/**
 * 商品来源
 */
public enum ShopFrom {
    /**
     * 其他
     */
    OTHER(0),
    /**
     * 个人中心进入
     */
    Me(1),
    /**
     * H5 商城进入
     */
    H5_SHOP(2),
    /**
     * H5 BAG 进入
     */
    H5_BAG(3),
    /**
     * 点击消息进入
     */
    SERVER_MESSAGE(4),
    /**
     * 头像编辑
     */
    AVART_EDIT(6);

    /**
     * The stored codes are fixed values with no code 5. AVART_EDIT's code differs from its
     * ordinal, so use getFrom(), not ordinal().
     */
    private final int from;

    ShopFrom(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
