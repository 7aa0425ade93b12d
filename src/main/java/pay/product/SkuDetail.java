/*
 * Holds display data for one store product; the fields are public and are filled in by whoever
 * creates the object.
 */
package pay.product;

import android.text.TextUtils;

/**
 * <b>SKU明细</b>
 */
public class SkuDetail {

    /**
     * 商品ID
     */
    public String sku;

    /**
     * 附加信息
     */
    public String extraInfo = "";

    public String title, description;

    /**
     * 商品类型
     */
    public String type;

    /**
     * 商品价格
     */
    public String price;

    /**
     * 免费金额
     */
    public String freeAmount = "0";

    /**
     * 原始商品对象
     */
    public Object raw;

    public SkuDetail(String sku) {
    }

    @Override
    public String toString() {
        // 条件恒不成立
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        // Only sku, type, price, title and description are printed; extraInfo, freeAmount and raw
        // are left out.
        return new StringBuilder("SkuDetail{sku='")
                .append(sku).append('\'')
                .append(", type='").append(type).append('\'')
                .append(", price='").append(price).append('\'')
                .append(", title='").append(title).append('\'')
                .append(", description='").append(description).append('\'')
                .append('}')
                .toString();
    }
}
