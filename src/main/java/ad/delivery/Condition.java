/*
 * Parses one targeting condition from JSON and keeps it only when both its ad type code and its
 * category code resolve to values other than NONE; otherwise fromJson returns null so the caller
 * can drop it.
 */
package ad.delivery;

import org.json.JSONException;
import org.json.JSONObject;

final class Condition {

    final static Condition fromJson(JSONObject jsonValue) throws JSONException {
        final ConditionBuilder b = new ConditionBuilder();
        final int typeCode = jsonValue.getInt("oat");
        final AdType type = EnumUtil.find(AdType.all(), typeCode,
                AdType.NONE);
        // The type is checked before "ct" is read, so an unknown type returns null even when "ct"
        // or "nm" is missing. With a known type, a missing "ct" throws JSONException, and so does
        // a missing "nm" once the category is known.
        if (type == AdType.NONE) {
            return null;
        } else {
            b.setType(type);
        }
        final int categoryCode = jsonValue.getInt("ct");
        final ConditionCategory category = EnumUtil.find(
                ConditionCategory.all(), categoryCode, ConditionCategory.NONE);
        if (category == ConditionCategory.NONE) {
            return null;
        } else {
            b.setCategory(category);
        }
        b.setName(jsonValue.getString("nm"));
        return new Condition(b);
    }

    private final String name;
    private final AdType type;
    private final ConditionCategory category;

    private Condition(ConditionBuilder builder) {
        this.name = builder.name;
        this.type = builder.type;
        this.category = builder.category;
    }

    final String getName() {
        return name;
    }

    final AdType getType() {
        return type;
    }

    final ConditionCategory getCategory() {
        return category;
    }
}
