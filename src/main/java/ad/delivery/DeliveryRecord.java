/*
 * Immutable record of one delivery's id, install status and condition category; toJson writes them
 * under the keys "id", "st" and "ct".
 */
package ad.delivery;

import org.json.JSONException;
import org.json.JSONObject;

final class DeliveryRecord {
    private final int id;
    private final InstallStatus status;
    private final ConditionCategory category;

    DeliveryRecord(DeliveryRecordBuilder b) {
        this.id = b.id;
        this.status = b.status;
        this.category = b.category;
    }

    final JSONObject toJson() throws JSONException {
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("id", id);
        // Status and category are written as their numeric codes, so both must have been set in
        // the builder or this call fails.
        jsonResult.put("st", status.getCode());
        jsonResult.put("ct", category.getCode());
        return jsonResult;
    }
}
