/*
 * Chained setters collect a group key and a record list, which ResultGroup's constructor reads
 * directly from these fields.
 */
package ad.delivery;

import java.util.List;

final class ResultGroupBuilder {

    String key;
    List<DeliveryRecord> results;

    final ResultGroupBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    final ResultGroupBuilder setResults(
            List<DeliveryRecord> results) {
        this.results = results;
        return this;
    }
}
