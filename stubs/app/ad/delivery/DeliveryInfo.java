// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): what a delivery reports to its listener.
package ad.delivery;

public final class DeliveryInfo {
    static final DeliveryInfo FLAGGED = new DeliveryInfo(Advertisement.NOT_FOUND, DeliveryOutcome.SUCCEED_DELIVER);
    static final DeliveryInfo NORMAL = new DeliveryInfo(Advertisement.NOT_FOUND, DeliveryOutcome.SUCCEED_DELIVER);

    private final Advertisement advertisement;
    private final DeliveryOutcome outcome;

    private DeliveryInfo(Advertisement advertisement, DeliveryOutcome outcome) {
        this.advertisement = advertisement;
        this.outcome = outcome;
    }

    /** A normal delivery without an ad found is NOT_FOUND. */
    static DeliveryInfo of(DeliverySettings settings, Advertisement advertisement, DeliveryOutcome outcome) {
        boolean notFound = outcome == DeliveryOutcome.SUCCEED_DELIVER && advertisement.isNotFound();
        return new DeliveryInfo(advertisement, notFound ? DeliveryOutcome.NOT_FOUND : outcome);
    }

    public DeliveryOutcome getOutcome() {
        return outcome;
    }

    public int getAdvertisementId() {
        return advertisement.getId();
    }
}
