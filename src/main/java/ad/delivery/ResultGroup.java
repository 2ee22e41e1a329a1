/*
 * Groups delivery records under a key and serializes them as an object holding "key" and a
 * "results" array of each record's JSON, in list order.
 */
package ad.delivery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ResultGroup {
    private final String key;
    private final List<DeliveryRecord> results;

    ResultGroup(ResultGroupBuilder b) {
        this.key = b.key;
        // A null list becomes empty. Otherwise the records are copied, so later changes to the
        // builder's list do not reach this group.
        if (b.results == null) {
            this.results = Collections
                    .unmodifiableList(Collections.<DeliveryRecord>emptyList());
        } else {
            this.results = Collections
                    .unmodifiableList(new CopyOnWriteArrayList<DeliveryRecord>(
                            b.results));
        }
    }

    final JSONObject toJson() throws JSONException {
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("key", key);

        final JSONArray jsonResults = new JSONArray();
        for (final DeliveryRecord r : results) {
            final JSONObject jsonRecord = r.toJson();
            jsonResults.put(jsonRecord);
        }
        jsonResult.put("results", jsonResults);
        return jsonResult;
    }
}
