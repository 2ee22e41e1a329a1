// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the ad server. It answers every request with no ads.
package ad.delivery;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AdApi {

    static JSONObject requestAds(int partnerId, int mediaId, int spotId, Map<String, String> options)
            throws AdException {
        try {
            return new JSONObject("{\"ads\":[],\"house_ads\":[]}");
        } catch (JSONException e) {
            throw new AdException(e);
        }
    }
}
