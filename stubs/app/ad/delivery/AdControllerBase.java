// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the loader base. It asks AdApi for ads on
// SdkContext.executor, builds the results of its strategy and hands them back on the main thread.
package ad.delivery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

abstract class AdControllerBase {

    final AtomicBoolean pendingReload = new AtomicBoolean(false);
    final AtomicReference<Future<?>> future = new AtomicReference<Future<?>>();
    /** Results come back on this main-thread handler. */
    final Handler callback = new Handler(Looper.getMainLooper());
    AdSource source;

    private final WeakReference<Context> contextRef;
    private final int mediaId;
    private final int spotId;
    private final DeliverySettings settings = new DeliverySettings();
    private volatile DeliveryListener listener;
    private volatile AdPayload currentAd;
    volatile DeliveryInfo state;
    private volatile boolean test;

    AdControllerBase(Context context, int mediaId, int spotId, int frameId) {
        this.contextRef = new WeakReference<Context>(context);
        this.mediaId = mediaId;
        this.spotId = spotId;
    }

    protected LoadResult beginRequest(LoadRequest request) {
        LoadResult result = checkSettings();
        if (result != LoadResult.ALL_READY) {
            return result;
        }
        future.set(SdkContext.executor.submit(new AsyncLoadTask(this, new LoadCallback(this, request))));
        return LoadResult.SUCCEED;
    }

    LoadResult checkSettings() {
        return (mediaId > 0 && spotId > 0) ? LoadResult.ALL_READY : LoadResult.SETTING_ERROR;
    }

    abstract List<DeliveryResult> buildResults();

    final DeliverySettings settings() {
        return settings;
    }

    final Context context() {
        return contextRef.get();
    }

    final void applyDefaults(RequestParams params) {
        params.setTest(test);
    }

    final Advertisement applyAd(RequestParams params, Advertisement advertisement) {
        params.setAdvertisement(advertisement, false);
        return advertisement;
    }

    /** The next house ad of the settings, or null when there is none. */
    final Advertisement applyHouseAd(RequestParams params, DeliverySettings settings) {
        Advertisement house = settings.nextHouseAd();
        if (house != null) {
            params.setAdvertisement(house, true);
        }
        return house;
    }

    final Advertisement findAdvertisement() {
        return settings.findAdvertisement();
    }

    final void stopLoading() {
        Future<?> f = future.getAndSet(null);
        if (f != null) {
            f.cancel(true);
        }
    }

    final void clear() {
        currentAd = null;
        state = null;
    }

    final void applyAd(AdPayload ad) {
        currentAd = ad;
    }

    final boolean hasAd() {
        return currentAd != null;
    }

    final void setRequestListener(DeliveryListener l) {
        listener = l;
    }

    final int getPartnerId() {
        return 0;
    }

    final int getMediaId() {
        return mediaId;
    }

    final int getSpotId() {
        return spotId;
    }

    final void setTest(boolean test) {
        this.test = test;
    }

    static void setState(AdControllerBase owner, DeliveryInfo info) {
        owner.state = info;
    }

    static void setCurrentAd(AdControllerBase owner, AdPayload ad) {
        owner.applyAd(ad);
    }

    /** Reports one result to the listener: succeeded when delivered and that kind of ad is enabled. */
    static void deliver(AdControllerBase controller, DeliveryInfo info) {
        DeliveryListener l = controller.listener;
        if (l == null) {
            return;
        }
        boolean enabled = info.getOutcome() == DeliveryOutcome.SUCCEED_HOUSE_AD
                ? l.isHouseAdEnabled() : l.isNormalAdEnabled();
        if (info.getOutcome().isSucceeded() && enabled) {
            l.onSucceeded(info);
        } else {
            l.onFailed(info);
        }
    }

    /** Fetches the ad server's answer and takes its ads and house ad settings. */
    static void update(AdControllerBase controller) throws JSONException, AdException {
        Object answer = new AdFetchTask(controller, controller.settings.newConfig()).call();
        controller.settings.update((JSONObject) answer);
    }
}
