// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the request listener of the app.
package ad.delivery;

public interface DeliveryCallback {
    void onSucceeded(DeliveryInfo info, AdBanner view);

    void onFailed(DeliveryInfo info, AdBanner view);
}
