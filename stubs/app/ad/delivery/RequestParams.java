// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the parameters one delivered ad is built from.
package ad.delivery;

final class RequestParams {
    int sequence;
    long time;
    TargetingFilter filter;
    boolean test;
    Advertisement advertisement = Advertisement.NOT_FOUND;
    boolean house;

    RequestParams setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    RequestParams setTime(long time) {
        this.time = time;
        return this;
    }

    RequestParams setFilter(TargetingFilter filter) {
        this.filter = filter;
        return this;
    }

    RequestParams setTest(boolean test) {
        this.test = test;
        return this;
    }

    void setAdvertisement(Advertisement advertisement, boolean house) {
        this.advertisement = advertisement;
        this.house = house;
    }
}
