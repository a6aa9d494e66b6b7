package com.gartaren.x_your_ex.purchase;

import stubs.BillingService;

/**
 * Asks the store whether the treatment (Config.purID) is owned, and runs its purchase flow.
 */
public class PurchaseController {

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result);
    }

    public boolean isPremium() {
        return BillingService.store.isOwned(Config.purID);
    }

    /**
     * The listener gets the store's answer: a success only when the treatment was bought.
     */
    public void launchPurchaseFlow(final OnPurchaseFinishedListener listener) {
        BillingService.store.purchase(Config.purID, Config.PAYLOAD, new BillingService.PurchaseListener() {
            @Override
            public void onPurchaseFinished(int response) {
                listener.onPurchaseFinished(new IabResult(response,
                        response == BillingService.RESULT_OK ? "Purchase successful" : "Purchase not made (response " + response + ")"));
            }
        });
    }
}
