// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): an ad server error.
package ad.delivery;

final class AdException extends Exception {
    AdException(Throwable cause) {
        super(cause);
    }
}
