// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the outcome of starting a request.
package ad.delivery;

enum LoadResult {
    ALL_READY, SUCCEED, SETTING_ERROR, EXECUTE_ERROR
}
