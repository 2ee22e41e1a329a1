/*
 * Wraps one ad request as a Callable: call reads the partner, media and spot ids from the
 * controller and the options from the config, then returns AdApi.requestAds's result.
 */
package ad.delivery;

import java.util.concurrent.Callable;

final class AdFetchTask implements Callable
{
    AdControllerBase request;
    RequestConfig settings;

    AdFetchTask(AdControllerBase request, RequestConfig setting)
    {
        this.request = request;
        this.settings = setting;
    }

    @Override
    public final Object call() throws AdException
    {
        return AdApi.requestAds(this.request.getPartnerId(), this.request.getMediaId(), this.request.getSpotId(), this.settings.getOptions());
    }
}
