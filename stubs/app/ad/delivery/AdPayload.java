// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): one delivered ad. Test ads are flagged.
package ad.delivery;

final class AdPayload {
    final RequestParams params;

    AdPayload(RequestParams params) {
        this.params = params;
    }

    boolean isHouseAd() {
        return params.house;
    }

    boolean isFlagged() {
        return params.test;
    }
}
