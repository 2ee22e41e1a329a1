/*
 * Applies one fetched ad to its owner when run: the owner's state becomes FLAGGED or NORMAL from
 * the ad's flag, then the ad becomes the current ad.
 */
package ad.delivery;

final class AdStateUpdater implements Runnable
{
    private final AdPayload ad;
    final AdControllerBase owner;

    AdStateUpdater(AdControllerBase owner, AdPayload ad)
    {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run()
    {
        AdControllerBase.setState(this.owner, this.ad.isFlagged() ? DeliveryInfo.FLAGGED : DeliveryInfo.NORMAL);
        AdControllerBase.setCurrentAd(this.owner, this.ad);
    }
}
