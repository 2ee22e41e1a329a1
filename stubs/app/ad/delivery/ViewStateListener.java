// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the view state listener of the app.
package ad.delivery;

public interface ViewStateListener {
    void onReady(AdBanner view);
}
