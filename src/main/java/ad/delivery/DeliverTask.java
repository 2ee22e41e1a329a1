/*
 * Runnable wrapper that, when run, hands its controller and delivery info to the static
 * AdControllerBase.deliver, so a delivery can be queued as a task.
 */
package ad.delivery;

final class DeliverTask implements Runnable {

    final AdControllerBase controller;

    private final DeliveryInfo info;

    DeliverTask(final AdControllerBase controller, final DeliveryInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        AdControllerBase.deliver(controller, this.info);
    }
}
