/*
 * Exception subtype that keeps a numeric error code beside its message and appends that code to
 * the text from getMessage.
 */
package com.app.common.http;

import app.common.helper.CommonHelper;

public class RespErrCodeException extends HttpException {

    private static final long serialVersionUID = 5534878268376282140L;

    private int mErrCode;

    public RespErrCodeException(int errCode, String errMsg) {
        super(errMsg);
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }

    @Override
    public String getMessage() {
        // With a null message, code 5 yields just "mErrCode = 5", with no "null" prefix.
        if (super.getMessage() != null)
            return super.getMessage() + "   mErrCode = " + mErrCode;
        else
            return CommonHelper.builderOfString("mErrCode = ").append(getErrCode()).toString();
    }

}
