// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the ids and ad count one loader requests.
package ad.delivery;

import android.os.Handler;

final class AdSource {
    final int mediaId;
    final int spotId;
    final int frameId;
    final Handler callback;
    int count;

    AdSource(int mediaId, int spotId, int frameId, Handler callback) {
        this(mediaId, spotId, frameId, callback, 1);
    }

    AdSource(int mediaId, int spotId, int frameId, Handler callback, int count) {
        this.mediaId = mediaId;
        this.spotId = spotId;
        this.frameId = frameId;
        this.callback = callback;
        this.count = count;
    }
}
