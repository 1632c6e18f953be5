/*
 * Returns the text with a background-color span over each case-insensitive occurrence of the
 * query. Null text or an empty query skips the highlighting.
 */
package com.pelnorio.android.mycommunity.core.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pelnorio.android.mycommunity.R;

import java.util.Locale;

/**
 * Marks every occurrence of a search query in a text, ignoring case.
 */
public final class HighlightUtils {

    public static CharSequence highlight(Context context, String text, String query) {
        // Null text gives null back, and an empty query gives back the unchanged plain String.
        if (text == null || TextUtils.isEmpty(query)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int color = ContextCompat.getColor(context, R.color.search_highlight);
        // Each search starts after the end of the previous match, so matches never overlap. With
        // text "aaa" and query "aa", the match at 0 covers 0–2 and the search from 2 finds none.
        for (int start = lowerText.indexOf(lowerQuery); start >= 0; start = lowerText.indexOf(lowerQuery, start + lowerQuery.length())) {
            // A new span for each match, because a single span object can be attached only once.
            spannable.setSpan(new BackgroundColorSpan(color), start, start + lowerQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
