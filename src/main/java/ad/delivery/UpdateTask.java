/*
 * Runnable that refreshes a controller through AdControllerBase.update and logs JSON and SDK
 * errors as warnings instead of letting them escape the task; other exceptions still propagate.
 */
package ad.delivery;

import org.json.JSONException;

final class UpdateTask implements Runnable {

    final AdControllerBase controller;

    UpdateTask(final AdControllerBase controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            AdControllerBase.update(this.controller);
        } catch (JSONException e) {
            SdkContext.warn("Unknown error", this.controller, "ex:",
                    e.toString());
        } catch (AdException e) {
            SdkContext.warn("Unknown error", this.controller, "ex:",
                    e.toString());
        }
    }
}
