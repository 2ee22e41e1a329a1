// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): how a delivery ended.
package ad.delivery;

public enum DeliveryOutcome {
    SUCCEED_DELIVER(true), SUCCEED_HOUSE_AD(true), NOT_FOUND(false);

    private final boolean succeeded;

    DeliveryOutcome(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public boolean isSucceeded() {
        return succeeded;
    }
}
