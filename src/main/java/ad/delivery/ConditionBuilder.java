/*
 * Mutable holder for a condition's name, type and category; each setter returns the builder for
 * chaining, and Condition's constructor copies the fields as they stand.
 */
package ad.delivery;

/**
 * ビルダー.
 */
final class ConditionBuilder {

    String name;
    AdType type;
    ConditionCategory category;

    final ConditionBuilder setType(final AdType type) {
        this.type = type;
        return this;
    }

    final ConditionBuilder setCategory(final ConditionCategory category) {
        this.category = category;
        return this;
    }

    final ConditionBuilder setName(final String name) {
        this.name = name;
        return this;
    }
}
