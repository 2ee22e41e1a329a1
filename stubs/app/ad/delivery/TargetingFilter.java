// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the targeting filter of a request.
package ad.delivery;

final class TargetingFilter {
}
