// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): one load on SdkContext.executor: update from the
// server, build the strategy's results, hand them to the callback.
package ad.delivery;

import java.util.List;

final class AsyncLoadTask implements Runnable {
    private final AdControllerBase controller;
    private final LoadCallback callback;

    AsyncLoadTask(AdControllerBase controller, LoadCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        new UpdateTask(controller).run();
        List<DeliveryResult> results = controller.buildResults();
        if (results != null) {
            callback.onLoaded(results);
        }
    }
}
