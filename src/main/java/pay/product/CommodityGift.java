package pay.product;

/**
 * 商品礼物: 赠送的商品
 */
public class CommodityGift {
}
