// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the banner view the screens add.
package ad.delivery;

import android.content.Context;
import android.view.View;

public abstract class AdBanner extends View {

    AdBanner(Context context) {
        super(context);
    }

    /** The app's AdIconView, loading through a MixedAdStrategy of one ad. */
    public static AdBanner create(Context context, int mediaId, int spotId) {
        return new AdIconView(context, new MixedAdStrategy(context, mediaId, spotId, 0, 1));
    }

    public abstract boolean start();

    public abstract boolean stop();

    abstract void showCurrentAd();

    abstract void registerRequestListener();

    public abstract String getLogContents();

    public abstract RunState getRunState();

    public abstract void setOnRequestListener(DeliveryCallback l);

    public abstract void setOnViewStateListener(ViewStateListener l);

    public abstract void setRunState(RunState state);

    public abstract void setTest(boolean test);
}
