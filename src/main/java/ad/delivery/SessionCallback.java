/*
 * Adapts a delivery callback to the listener interface by passing the icon view along with each
 * success or failure. The enable checks read the view's current run state on every call, so they
 * follow state changes and are not fixed at construction.
 */
package ad.delivery;

final class SessionCallback implements DeliveryListener {

    private final DeliveryCallback callback;

    final AdIconView view;

    SessionCallback(final AdIconView view, final DeliveryCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final boolean isHouseAdEnabled() {
        AdStatus runState = this.view.runState.current();
        return !runState.isHouseDisabled();
    }

    @Override
    public final boolean isNormalAdEnabled() {
        AdStatus runState = this.view.runState.current();
        return !runState.isNormalDisabled();
    }

    @Override
    public final void onSucceeded(final DeliveryInfo info) {
        this.callback.onSucceeded(info, this.view);
    }

    @Override
    public final void onFailed(final DeliveryInfo info) {
        this.callback.onFailed(info, this.view);
    }
}
