/*
 * Holds the outcome of a gift animation: result and error codes, the failure animation type and a
 * raw error string. The constructors cover zero, two or three of the numeric fields, and toString
 * formats all four fields for logs.
 */
package app.gift.model2;

public class GiftAnimResult {
    public int errCode;
    public int result;
    public int failAnimationType;
    /**
     * No constructor sets this field, so it stays null unless assigned directly, and toString then
     * prints rawErrorType='null'.
     */
    public String rawErrorType;

    public GiftAnimResult() {
        
    }

    public GiftAnimResult(int result, int errCode) {
        this.result = result;
        this.errCode = errCode;
    }

    public GiftAnimResult(int result, int errCode, int animationType) {
        this.result = result;
        this.errCode = errCode;
        this.failAnimationType = animationType;
    }

    @Override
    public String toString() {
        return "GiftAnimResult{" +
                "result=" + result +
                ", errCode=" + errCode +
                ", failAnimationType=" + failAnimationType +
                ", rawErrorType='" + rawErrorType + '\'' +
                '}';
    }
}
