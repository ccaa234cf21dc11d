/* Stand-in for the InMobi SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when the SDK was initialised with a non-empty account id. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String statusCode;
    private final String message;

    public InMobiAdRequestStatus(String statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
