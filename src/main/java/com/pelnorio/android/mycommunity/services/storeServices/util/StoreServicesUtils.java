/*
 * Maps category types and purchase-status names to the values the store screens use. A category
 * type becomes a sort key string, and a status name becomes a pair of an enabled flag and a string
 * resource id.
 */
package com.pelnorio.android.mycommunity.services.storeServices.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;

public final class StoreServicesUtils {

    @Nullable private static final String popularCategoryValue = null;

    @Nullable
    public static String toSortKey(@NonNull ServiceCategory.CategoryType category){
        switch (category) {
            case RECENT:
                return "RELEASE_DATE";
            case PROMOTED:
                return "PROMOTED";
            case POPULAR:
                // popularCategoryValue is null, so POPULAR yields null, the same as an unmatched
                // type.
                return popularCategoryValue;
            case CUSTOM:
                return "CUSTOM";
            default:
                return null;
        }
    }

    /**
     * Only a null or empty name gives false as the first value, and every non-empty name gives
     * true. The second value is a message resource id, or 0 for ALLOWED, meaning no message.
     */
    @NonNull
    public static Pair<Boolean, Integer> resolvePurchaseStatus(@Nullable String name) {

        Pair<Boolean, Integer> result;

        if (name == null || TextUtils.isEmpty(name)) {
            result = new Pair<>(false, R.string.store_service_unavailable);
        } else {

            switch (name) {
                case "ALLOWED":
                    result = new Pair<>(true, 0);
                    break;

                case "INACTIVE_ACCOUNT":
                    result = new Pair<>(true, R.string.store_service_inactive_account);
                    break;

                case "PROPERTY_REQUIRED":
                    result = new Pair<>(true, R.string.store_service_property_required);
                    break;

                case "PURCHASE_LIMIT_EXCEEDED":
                    result = new Pair<>(true, R.string.store_service_purchase_limit);
                    break;

                // String switch matching is exact and case-sensitive, so "allowed" in lower case,
                // or any unlisted name, lands here and gets the fallback tooltip text.
                case "PURCHASING_DISABLED":
                default:
                    result = new Pair<>(true, R.string.store_service_action_tooltip_fallback);
                    break;
            }
        }

        return result;
    }
}
