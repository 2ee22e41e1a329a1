/*
 * Collects a campaign id and condition list through chained setters; Campaign's constructor reads
 * these package-private fields directly and treats a null list as empty.
 */
package ad.delivery;

import java.util.List;

final class CampaignBuilder {

    int id;
    List<Condition> conditions;

    public final CampaignBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public final CampaignBuilder setConditions(
            List<Condition> conditions) {
        this.conditions = conditions;
        return this;
    }
}
