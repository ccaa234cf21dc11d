/* Stand-in for the GDT (Tencent) ad SDK, which can't be had here: no network; a load answers through
 * the listener, posted to the main looper, received when it has a non-empty app id and slot id. */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
