// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the ad type codes of campaign conditions.
package ad.delivery;

enum AdType implements ValueProvider {
    NONE(0), ICON(1), BANNER(2);

    private final Integer code;

    AdType(Integer code) {
        this.code = code;
    }

    static AdType[] all() {
        return values();
    }

    @Override
    public Object getValue() {
        return code;
    }
}
