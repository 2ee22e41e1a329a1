/*
 * Immutable snapshot of a request's time, sequence and targeting filter, built from
 * RequestConfigBuilder; applyTo copies all three onto the request params.
 */
package ad.delivery;

import java.util.LinkedHashMap;
import java.util.Map;

final class RequestConfig {

    private final long time;
    private final int sequence;
    private final TargetingFilter filter;

    RequestConfig(final RequestConfigBuilder b) {
        this.time = b.time;
        this.sequence = b.sequence;
        this.filter = b.filter;
    }

    final int getSequence() {
        return sequence;
    }

    public final void applyTo(final RequestParams params) {
        params.setSequence(this.sequence).setTime(this.time)
                .setFilter(this.filter);
    }

    final long getTime() {
        return time;
    }

    /**
     * The request options sent to the ad server: sequence and time.
     */
    final Map<String, String> getOptions() {
        // The LinkedHashMap keeps sequence before time in iteration order; the filter is not part
        // of these options.
        Map<String, String> options = new LinkedHashMap<String, String>();
        options.put("sequence", String.valueOf(sequence));
        options.put("time", String.valueOf(time));
        return options;
    }
}
