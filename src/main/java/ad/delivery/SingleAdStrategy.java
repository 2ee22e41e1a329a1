/*
 * Builds exactly one ad result per load and relies on the base class's request flow. buildResults
 * prepares the settings and fills the request params from defaults and a fresh config. It then
 * picks a normal or house ad from the house-ad settings and wraps the params in a single
 * DeliveryResult.
 */
package ad.delivery;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class SingleAdStrategy extends AdControllerBase {

    SingleAdStrategy(
            final Context context,
            final int mediaId,
            final int spotId,
            final int frameId) {
        super(context, mediaId, spotId, frameId);
        // The source is built without a slot count, unlike in MixedAdStrategy.
        this.source = new AdSource(
                mediaId,
                spotId,
                frameId,
                callback);
    }

    @Override
    final List<DeliveryResult> buildResults() {
        settings().prepare();
        final RequestParams params = new RequestParams();
        final RequestConfig config = settings().newConfig();
        applyDefaults(params);
        // Config is applied after defaults, so its sequence, time and filter overwrite anything
        // the defaults set for those fields.
        config.applyTo(params);
        DeliverySettings settings = settings();
        final Context context = context();
        // With no context the package manager is not bound, but an ad is still chosen.
        if (context == null) {
            SdkContext.warn("removed week ref", this, "type:", "buildAdv");
        } else {
            settings.bindPackageManager(context.getPackageManager());
        }

        // With house ads off, the normal ad is applied with no house fallback, even when it is not
        // found.
        if (!settings.usesHouseAds()) {
            Advertisement advertisement = findAdvertisement();
            applyAd(params, advertisement);
        } else {
            if (settings.houseAdRate() > 0) {
                // Roll from 1 to 100 against the rate. At rate 25, rolls 1 to 25, a quarter of the
                // outcomes, choose the house ad if one exists.
                final int probability = SdkContext.random.nextInt(100) + 1;
                final int houseAdDeliverRate = settings.houseAdRate();
                SdkContext.warn("house ad probability ", this,
                        ", houseAd deliverRage:",
                        String.valueOf(houseAdDeliverRate),
                        ", probability:", String.valueOf(probability));
                if (houseAdDeliverRate >= probability && settings.hasHouseAd()) {
                    Advertisement houseAdvertisement = applyHouseAd(params, settings);
                    SdkContext.info("select house ad", this,
                            ", advertisementId:", String.valueOf(houseAdvertisement.getId()));
                } else {
                    Advertisement sourceAdvertisement = findAdvertisement();
                    Advertisement advertisement = applyAd(params, sourceAdvertisement);
                    // A not-found normal ad is replaced by the house ad when the settings have
                    // one.
                    if (advertisement.isNotFound() && settings.hasHouseAd()) {
                        Advertisement houseAdvertisement = applyHouseAd(params, settings);
                        SdkContext.info("changed it into house ad from not found ad", this,
                                ", sourceAdvertisementId:", String.valueOf(advertisement.getId()),
                                ", houseAdvertisementId:", String.valueOf(houseAdvertisement.getId()));
                    }
                }
            } else {
                // A rate of 0 or below skips the roll, so a house ad appears only as the fallback
                // for a not-found normal ad.
                Advertisement sourceAdvertisement = findAdvertisement();
                Advertisement advertisement = applyAd(params, sourceAdvertisement);
                if (advertisement.isNotFound() && settings.hasHouseAd()) {
                    Advertisement houseAdvertisement = applyHouseAd(params, settings);
                    SdkContext.info("changed it into house ad from not found ad", this,
                            ", sourceAdvertisementId:", String.valueOf(advertisement.getId()),
                            ", houseAdvertisementId:", String.valueOf(houseAdvertisement.getId()));
                }
            }
        }

        final AdPayload payload = new AdPayload(params);
        List<DeliveryResult> results = new ArrayList<DeliveryResult>();

        // The outcome is read from the final payload, so a fallback house ad counts as
        // SUCCEED_HOUSE_AD.
        final DeliveryInfo info = DeliveryInfo.of(
                settings(),
                findAdvertisement(),
                (payload.isHouseAd() ? DeliveryOutcome.SUCCEED_HOUSE_AD
                        : DeliveryOutcome.SUCCEED_DELIVER));
        results.add(new DeliveryResult(payload, info));
        return results;
    }
}
