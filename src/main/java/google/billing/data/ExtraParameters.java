package google.billing.data;

/**
 * Extra data sent with a pay error report: whether the flow was a repair and which sku.
 */
public class ExtraParameters {
    public int repairMode;
    public String skuId;

    @Override
    public String toString() {
        return "{\"repairMode\":" + repairMode + ",\"skuId\":\"" + skuId + "\"}";
    }
}
