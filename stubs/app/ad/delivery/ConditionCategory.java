// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the category codes of campaign conditions.
package ad.delivery;

enum ConditionCategory implements ValueProvider {
    NONE(0), INSTALLED(1), NOT_INSTALLED(2);

    private final Integer code;

    ConditionCategory(Integer code) {
        this.code = code;
    }

    static ConditionCategory[] all() {
        return values();
    }

    Integer getCode() {
        return code;
    }

    @Override
    public Object getValue() {
        return code;
    }
}
