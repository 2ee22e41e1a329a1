// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): an item filter.
package ad.delivery;

interface ItemFilter {
    boolean matches(Object item);
}
