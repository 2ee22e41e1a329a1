// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): a coded value.
package ad.delivery;

interface ValueProvider {
    Object getValue();
}
