/*
 * Chained setters collect a record's id, install status and category. DeliveryRecord reads these
 * fields directly, so anything left unset stays 0 or null.
 */
package ad.delivery;

final class DeliveryRecordBuilder {

    int id;
    InstallStatus status;
    ConditionCategory category;

    final DeliveryRecordBuilder setId(int id) {
        this.id = id;
        return this;
    }

    final DeliveryRecordBuilder setCategory(
            final ConditionCategory category) {
        this.category = category;
        return this;
    }

    final DeliveryRecordBuilder setStatus(
            final InstallStatus status) {
        this.status = status;
        return this;
    }

}
