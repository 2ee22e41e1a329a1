/*
 * Loads several ads in one request. beginRequest checks settings and submits an AsyncLoadTask to
 * the shared executor; buildResults later fills count slots. It first plans each slot as HOUSE,
 * RANDOM or NORMAL from the house-ad rate and limit. It then builds fresh request params per slot,
 * picks a house or normal ad with fallbacks, and wraps each slot in a DeliveryResult.
 */
package ad.delivery;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

final class MixedAdStrategy extends AdControllerBase {

    /**
     * Number of ad slots per load; it sizes the slot plan and is copied into the source before
     * each request.
     */
    int count;

    MixedAdStrategy(
            final Context context,
            final int mediaId,
            final int spotId,
            final int frameId,
            final int count) {
        super(context, mediaId, spotId, frameId);
        this.source = new AdSource(
                mediaId,
                spotId,
                frameId,
                callback,
                count);
        this.count = count;
    }

    @Override
    protected final LoadResult beginRequest(LoadRequest request) {
        try {
            // Refreshed on every request so the source carries the same slot count that
            // buildResults uses.
            this.source.count = count;

            LoadCallback loadCallback = new LoadCallback(this, request);

            LoadResult result = checkSettings();
            // Any result other than ALL_READY is returned unchanged, and no task is submitted.
            if (result != LoadResult.ALL_READY) {
                return result;
            } else {
                SdkContext.info("beginRequestAd -> start execute async", this);
                final Future<?> f = SdkContext.executor.submit(new AsyncLoadTask(
                        this,
                        loadCallback));
                // The task's Future is stored on the controller; SUCCEED only means the task was
                // queued, not that ads were loaded.
                this.future.set(f);
                return LoadResult.SUCCEED;
            }
        } catch (RejectedExecutionException e) {
            return LoadResult.EXECUTE_ERROR;
        }
    }

    private void applyHouseFallback(final RequestParams params, final Advertisement advertisement,
            final DeliverySettings settings) {
        // Swaps in a house ad when the normal lookup gave no ad or a not-found ad and the settings
        // have a house ad; otherwise the params keep the normal ad.
        if ((advertisement == null || advertisement.isNotFound()) && settings.hasHouseAd()) {
            Advertisement houseAdvertisement = applyHouseAd(params, settings);
            SdkContext.info("changed it into house ad from not found ad", this,
                    ", sourceAdvertisementId:", String.valueOf(0),
                    ", houseAdvertisementId:", String.valueOf(houseAdvertisement.getId()));
        }
    }

    @Override
    final List<DeliveryResult> buildResults() {
        List<DeliveryResult> results = new ArrayList<DeliveryResult>();
        DeliverySettings currentSettings = settings();
        currentSettings.prepare();

        int i = 0;
        SlotKind[] resultKinds = new SlotKind[count];

        if (currentSettings.usesHouseAds()) {
            // Expected number of house slots as a fraction, in a local that shadows the field: 5
            // slots at rate 30 give 1.5.
            Double count = this.count * (currentSettings.houseAdRate() / 100.0);
            // When the limit is above the fraction, its whole part becomes HOUSE slots (1.5 gives
            // one). Otherwise the value is floored and exactly limit slots become HOUSE.
            if (currentSettings.houseAdLimit() > count) {
                for (i = 0; i < count.intValue(); i++) {
                    resultKinds[i] = SlotKind.HOUSE;
                }
            } else {
                count = Math.floor(count);
                for (i = 0; i < currentSettings.houseAdLimit(); i++) {
                    resultKinds[i] = SlotKind.HOUSE;
                }
            }

            // Only a fractional value reaches this step. 1.5 leaves 0.5, so slot 1 becomes RANDOM;
            // the floored branch is always whole and never adds one.
            if (count % 1 != 0) {
                // 余りが発生するときは+1してrandomで補填
                resultKinds[i] = SlotKind.RANDOM;
                i++;
            }
        }

        // Every remaining slot is NORMAL, so the 5-slot example ends as HOUSE, RANDOM, NORMAL,
        // NORMAL, NORMAL.
        for (int j = i; j < this.count; j++) {
            resultKinds[j] = SlotKind.NORMAL;
        }

        final Context context = context();
        if (context == null) {
            SdkContext.warn("removed week ref", this, "type:", "buildAdv");
        } else {
            currentSettings.bindPackageManager(context.getPackageManager());
        }

        for (i = 0; i < this.count; i++) {
            // Fresh params and config for each slot keep the results independent. Config is
            // applied after defaults, so its sequence, time and filter overwrite anything the
            // defaults set for those fields.
            final RequestParams params = new RequestParams();
            final RequestConfig config = currentSettings.newConfig();
            applyDefaults(params);
            config.applyTo(params);
            SlotKind kind = resultKinds[i];
            DeliverySettings settings = settings();

            switch (kind) {
                case HOUSE:
                    Advertisement houseAdvertisement = applyHouseAd(params, settings);
                    if (houseAdvertisement == null) {
                        // HouseAdが無い場合ノーマル広告に変更
                        houseAdvertisement = applyAd(params, findAdvertisement());
                    }
                    break;
                case NORMAL:
                    Advertisement advertisement = applyAd(params, findAdvertisement());
                    applyHouseFallback(params, advertisement, settings);
                    break;
                case RANDOM:
                    // Roll from 1 to 100. At rate 30, rolls 1 to 30 pick the house ad when one
                    // exists; any other roll gets the normal ad with the house fallback.
                    final int probability = SdkContext.random.nextInt(100) + 1;
                    final int houseAdDeliverRate = settings.houseAdRate();
                    SdkContext.warn("house ad probability ", this,
                            ", houseAd deliverRage:",
                            String.valueOf(houseAdDeliverRate),
                            ", probability:", String.valueOf(probability));
                    if (houseAdDeliverRate >= probability && settings.hasHouseAd()) {
                        Advertisement houseAdvertisement2 = applyHouseAd(params, settings);
                        SdkContext.info("select house ad", this,
                                ", advertisementId:", String.valueOf(houseAdvertisement2.getId()));
                    } else {
                        Advertisement advertisement2 = applyAd(params, findAdvertisement());
                        applyHouseFallback(params, advertisement2, settings);
                    }
                    break;
                default:
                    break;
            }

            // The outcome is read from the final payload, so a slot that fell back to a house ad
            // is reported as SUCCEED_HOUSE_AD.
            final AdPayload payload = new AdPayload(params);
            final DeliveryInfo info = DeliveryInfo.of(
                    settings(),
                    findAdvertisement(),
                    (payload.isHouseAd() ? DeliveryOutcome.SUCCEED_HOUSE_AD
                            : DeliveryOutcome.SUCCEED_DELIVER));
            results.add(new DeliveryResult(payload, info));
        }
        return results;
    }

}
