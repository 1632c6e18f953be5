package com.pelnorio.android.mycommunity.core.util;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;

public class UserNameUtil {

    /**
     * Formats the user's name using locale specific string resource for {@link R.string#user_header_format},
     * falling back to the passed displayName when both first and last name are blank.
     */
    public static String formatUserName(Context context, String firstName, String lastName, String displayName) {
        // A name made only of whitespace counts as blank. A missing part is formatted as empty, and
        // trim() drops the padding the format leaves when one part is empty.
        if ((firstName != null && firstName.trim().length() != 0) || (lastName != null && lastName.trim().length() != 0)) {
            return context.getString(R.string.user_header_format, firstName == null ? "" : firstName, lastName == null ? "" : lastName).trim();
        }

        return displayName;
    }

}
