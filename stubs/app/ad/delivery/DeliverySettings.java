// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the delivery settings the ad server sends: its ads,
// house ads, house ad rate (percent) and house ad limit.
package ad.delivery;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DeliverySettings {

    private volatile List<Advertisement> ads = Collections.emptyList();
    private volatile List<Advertisement> houseAds = Collections.emptyList();
    private volatile int houseAdRate;
    private volatile int houseAdLimit;
    private int houseIndex;
    private int sequence;
    PackageManager packageManager;

    /** Takes "ads" and "house_ads" (objects with an "id"), "house_rate" and "house_limit". */
    void update(JSONObject answer) throws JSONException {
        ads = parse(answer.optJSONArray("ads"));
        houseAds = parse(answer.optJSONArray("house_ads"));
        houseAdRate = answer.optInt("house_rate");
        houseAdLimit = answer.optInt("house_limit");
    }

    private static List<Advertisement> parse(JSONArray array) throws JSONException {
        List<Advertisement> list = new ArrayList<Advertisement>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new Advertisement(array.getJSONObject(i).getInt("id")));
        }
        return list;
    }

    /** Starts a build from the first house ad. */
    void prepare() {
        houseIndex = 0;
    }

    boolean usesHouseAds() {
        return houseAdRate > 0;
    }

    int houseAdRate() {
        return houseAdRate;
    }

    int houseAdLimit() {
        return houseAdLimit;
    }

    boolean hasHouseAd() {
        return !houseAds.isEmpty();
    }

    void bindPackageManager(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    RequestConfig newConfig() {
        return new RequestConfig(new RequestConfigBuilder().setSequence(++sequence)
                .setTime(System.currentTimeMillis()));
    }

    Advertisement findAdvertisement() {
        return ads.isEmpty() ? Advertisement.NOT_FOUND : ads.get(0);
    }

    /** House ads in turn, or null when there are none. */
    Advertisement nextHouseAd() {
        return houseAds.isEmpty() ? null : houseAds.get(houseIndex++ % houseAds.size());
    }
}
