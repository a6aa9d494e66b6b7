package com.gartaren.x_your_ex.purchase;

import stubs.BillingService;

/**
 * The store's answer to a billing request: its response code and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }

    public boolean isSuccess() { return mResponse == BillingService.RESULT_OK; }
}
