package app.recharge.billing;

/**
 * Result of a billing operation: the response code and its message, with optional detail and the
 * pay tracker's extra information appended for reporting.
 */
public class PayData {

    public int code;

    public String message;

    public String detail = "";

    public String extraInfo = "";

    public PayData(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
