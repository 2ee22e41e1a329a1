// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): an item that may be active.
package ad.delivery;

interface NextClickListener {
    boolean isActive();
}
