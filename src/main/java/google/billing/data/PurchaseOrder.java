package google.billing.data;

/**
 * The order a repaired purchase is settled under.
 */
public class PurchaseOrder {
    public String serverOrderId;
    public String sku;
    public String transactionId;
}
