// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the listener of a loader.
package ad.delivery;

interface DeliveryListener {
    boolean isHouseAdEnabled();

    boolean isNormalAdEnabled();

    void onSucceeded(DeliveryInfo info);

    void onFailed(DeliveryInfo info);
}
