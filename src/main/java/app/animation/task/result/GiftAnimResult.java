/*
 * Carries the outcome of a gift animation: result, error code, failing animation type, and an
 * optional raw error type that the constructor leaves null.
 */
package app.animation.task.result;

import app.common.helper.CommonHelper;

public class GiftAnimResult {

    public int result;
    public int errCode;
    public int failAnimationType;
    public String rawErrorType;

    public GiftAnimResult(int result, int errCode, int failAnimationType) {
        this.result = result;
        this.errCode = errCode;
        this.failAnimationType = failAnimationType;
    }

    @Override
    public String toString() {
        // Builds the prefix GiftAnimResult{result=..., errCode=..., failAnimationType=...,
        // rawErrorType=' and passes the helper rawErrorType along with the closing quote and
        // brace.
        return CommonHelper.appendTwoChars(CommonHelper.builderOfString("GiftAnimResult{result=")
                .append(this.result).append(", errCode=").append(this.errCode).append(", " +
                        "failAnimationType=").append(this.failAnimationType).append(", " +
                        "rawErrorType='"), this.rawErrorType, '\'', '}');
    }
}
