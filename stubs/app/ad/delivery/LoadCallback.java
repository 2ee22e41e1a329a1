// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): hands each built result to the main thread: the ad
// to its controller (AdStateUpdater), then the report to the listener (DeliverTask).
package ad.delivery;

import java.util.List;

final class LoadCallback {
    private final AdControllerBase controller;
    final LoadRequest request;

    LoadCallback(AdControllerBase controller, LoadRequest request) {
        this.controller = controller;
        this.request = request;
    }

    void onLoaded(List<DeliveryResult> results) {
        for (DeliveryResult r : results) {
            controller.callback.post(new AdStateUpdater(controller, r.payload));
            controller.callback.post(new DeliverTask(controller, r.info));
        }
    }
}
