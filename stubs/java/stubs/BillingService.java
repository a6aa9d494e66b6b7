package stubs;

/**
 * Stands in for the app store's billing service behind purchase.PurchaseController: a plain
 * stand-in that always answers unpaid. Nothing is owned, and a purchase flow ends without a
 * purchase, with the store's "user cancelled" answer. The app reaches the store through store;
 * only a test may put another service there.
 */
public class BillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    public static BillingService store = new BillingService();

    public interface PurchaseListener {
        void onPurchaseFinished(int response);
    }

    public boolean isOwned(String productId) {
        return false;
    }

    public void purchase(String productId, String payload, PurchaseListener listener) {
        listener.onPurchaseFinished(RESULT_USER_CANCELED);
    }
}
