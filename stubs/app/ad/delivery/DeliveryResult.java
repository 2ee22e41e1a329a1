// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): one built ad with its report.
package ad.delivery;

final class DeliveryResult {
    final AdPayload payload;
    final DeliveryInfo info;

    DeliveryResult(AdPayload payload, DeliveryInfo info) {
        this.payload = payload;
        this.info = info;
    }
}
