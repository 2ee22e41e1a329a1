// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): which kinds of ad are turned off.
package ad.delivery;

public enum AdStatus {
    ENABLED(false, false), HOUSE_DISABLED(true, false), NORMAL_DISABLED(false, true);

    private final boolean houseDisabled;
    private final boolean normalDisabled;

    AdStatus(boolean houseDisabled, boolean normalDisabled) {
        this.houseDisabled = houseDisabled;
        this.normalDisabled = normalDisabled;
    }

    boolean isHouseDisabled() {
        return houseDisabled;
    }

    boolean isNormalDisabled() {
        return normalDisabled;
    }
}
