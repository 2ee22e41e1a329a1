// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): one ad of the server's answer.
package ad.delivery;

final class Advertisement {
    static final Advertisement NOT_FOUND = new Advertisement(0);

    private final int id;

    Advertisement(int id) {
        this.id = id;
    }

    int getId() {
        return id;
    }

    boolean isNotFound() {
        return id <= 0;
    }
}
