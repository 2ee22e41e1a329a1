/*
 * Chained setters gather time, sequence and filter, which RequestConfig's constructor copies; an
 * unset time or sequence stays 0 and an unset filter stays null.
 */
package ad.delivery;

final class RequestConfigBuilder {

    long time;
    int sequence;
    TargetingFilter filter;

    final RequestConfigBuilder setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    final RequestConfigBuilder setTime(final long time) {
        this.time = time;
        return this;
    }

    final RequestConfigBuilder setFilter(final TargetingFilter filter) {
        this.filter = filter;
        return this;
    }
}
