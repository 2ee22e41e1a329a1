/*
 * Builds an immutable campaign from a JSON object. fromJson reads the required id and the optional
 * condition array, and turns each entry into a Condition, dropping any that Condition rejects. The
 * result passes through CampaignBuilder to the private constructor, which freezes the condition
 * list.
 */
package ad.delivery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Campaign {

    final static Campaign fromJson(JSONObject jsonValue)
            throws JSONException {
        final CampaignBuilder b = new CampaignBuilder();
        b.setId(jsonValue.getInt("id"));

        // The condition array is optional, so a missing one gives an empty list. A non-object
        // element makes getJSONObject throw, which aborts the whole parse.
        final JSONArray jsonConditions = jsonValue.optJSONArray("cns");
        List<Condition> conditions = new ArrayList<Condition>();

        if (jsonConditions != null) {
            final int conditionsCount = jsonConditions.length();

            for (int j = 0; j < conditionsCount; j++) {
                final JSONObject jsonCondition = jsonConditions
                        .getJSONObject(j);
                final Condition condition = Condition
                        .fromJson(jsonCondition);
                // Condition.fromJson returns null for an unknown type or category code, so that
                // condition is skipped and the campaign is still built.
                if (condition != null) {
                    conditions.add(condition);
                }
            }
        }
        b.setConditions(conditions);
        return new Campaign(b);
    }

    private final int id;
    private final List<Condition> conditions;

    private Campaign(CampaignBuilder builder) {
        this.id = builder.id;
        if (builder.conditions == null) {
            this.conditions = Collections
                    .unmodifiableList(Collections.<Condition>emptyList());
        } else {
            // Copying into a new list detaches the campaign from the builder's list, and the
            // unmodifiable wrapper makes the list from getConditions read-only for callers.
            this.conditions = Collections
                    .unmodifiableList(new CopyOnWriteArrayList<Condition>(
                            builder.conditions));
        }
    }

    final int getId() {
        return id;
    }

    final List<Condition> getConditions() {
        return conditions;
    }
}
