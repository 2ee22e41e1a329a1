// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): finds an enum constant by its code.
package ad.delivery;

final class EnumUtil {
    static <T extends ValueProvider> T find(T[] values, int code, T fallback) {
        for (T value : values) {
            if (Integer.valueOf(code).equals(value.getValue())) {
                return value;
            }
        }
        return fallback;
    }
}
