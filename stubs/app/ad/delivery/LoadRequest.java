// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): one request of the view.
package ad.delivery;

final class LoadRequest {
}
