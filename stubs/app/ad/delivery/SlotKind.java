// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the kind of one slot of a multi-ad build.
package ad.delivery;

enum SlotKind {
    HOUSE, NORMAL, RANDOM
}
