/*
 * Controller for a setup that cannot deliver ads. It passes -1 for all three ids, answers every
 * load request and settings check with SETTING_ERROR, and returns null instead of a result list.
 */
package ad.delivery;

import android.content.Context;

import java.util.List;

final class ErrorAdStrategy extends AdControllerBase {

    ErrorAdStrategy(final Context context) {
        super(context, -1, -1, -1);
    }

    @Override
    protected final LoadResult beginRequest(LoadRequest request) {
        return LoadResult.SETTING_ERROR;
    }

    @Override
    final LoadResult checkSettings() {
        return LoadResult.SETTING_ERROR;
    }

    @Override
    final List<DeliveryResult> buildResults() {
        return null;
    }
}
