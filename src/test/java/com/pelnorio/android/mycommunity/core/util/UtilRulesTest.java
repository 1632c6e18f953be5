/*
 * Exercises the static helpers the screens use: input validation, amount formatting and reading
 * amounts from server text, date formatting with financial-year periods, region-dependent labels,
 * and case-insensitive highlighting of search matches. Each test calls the helpers directly with
 * sample values and compares the exact result, so the expected strings document each helper's
 * output format.
 */
package com.pelnorio.android.mycommunity.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Calendar;

/** The input, amount, date and label rules the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inputRules() {
        // "secret12" passes, while the seven-character "secret1" and the all-digit "12345678" both
        // fail.
        assertTrue(ValidationUtils.isValidPassword("secret12"));
        assertFalse(ValidationUtils.isValidPassword("secret1"));
        assertFalse(ValidationUtils.isValidPassword("12345678"));
        assertTrue(ValidationUtils.isValidEmail("ann@example.com"));
        assertFalse(ValidationUtils.isValidEmail("ann@"));
        assertTrue(ValidationUtils.isValidUsername("ann.lee"));
        assertFalse(ValidationUtils.isValidUsername("ann lee"));
        // isValid and isNotEmpty disagree on whitespace: isValid rejects a string of spaces and
        // isNotEmpty accepts it.
        assertFalse(ValidationUtils.isValid("  "));
        assertTrue(ValidationUtils.isNotEmpty("  "));
        // The padded "too short" body fails while a longer sentence passes.
        assertFalse(ValidationUtils.isValidBody("  too short  "));
        assertTrue(ValidationUtils.isValidBody("Long enough text"));
    }

    @Test
    public void amountsAreFormattedAndReadFromServerText() {
        // Thousands are grouped with commas, two decimals are always shown and the sign is kept,
        // so -1250.5 becomes "-1,250.50".
        assertEquals("-1,250.50", NumberUtils.formatCurrency(new BigDecimal("-1250.5")));
        assertEquals("0.00", NumberUtils.formatAmount(0));
        // A null amount gives null rather than a formatted zero.
        assertNull(NumberUtils.formatCurrency(null));
        assertTrue(StringUtils.isZero("0.00"));
        // The empty string is not treated as zero.
        assertFalse(StringUtils.isZero(""));
        // The sign is read from grouped server text such as "-1,250.00".
        assertTrue(StringUtils.isNegative("-1,250.00"));
        assertFalse(StringUtils.isNegative("1,250.00"));
        assertTrue(StringUtils.isBlank(" "));
    }

    @Test
    public void datesAndFinancialYearPeriods() {
        Calendar start = Calendar.getInstance();
        // clear resets every field, including the time of day, so the instant is exactly the start
        // of that day in the default time zone.
        start.clear();
        start.set(2020, Calendar.JULY, 1);
        long millis = start.getTimeInMillis();
        assertEquals("2020-07-01", DateUtils.formatDate(millis));
        assertEquals("2020", DateUtils.getYear(millis));
        assertEquals("01 Jul", DateUtils.formatItemDate(millis));
        // The overview period ends on the day before the same date one year later.
        assertEquals("To Jun 30, 2021", RegionalisationUtils.getOverviewPeriodEnd(context, millis));
        assertEquals("Year from Jul 1, 2020", RegionalisationUtils.getBalanceSheetPeriodStart(context, millis));
        // The default reporting period must start before it ends.
        assertTrue(DateUtils.getPeriodStart().before(DateUtils.getPeriodEnd()));
    }

    @Test
    public void labelsFollowTheRegion() {
        // Region code 1 gives committee and levy wording, and region code 2 gives board and
        // service-charge wording.
        assertEquals("Committee member", RegionalisationUtils.getBoardRoleName(context, 1));
        assertEquals("Board member", RegionalisationUtils.getBoardRoleName(context, 2));
        assertEquals("Committee wall", RegionalisationUtils.getBoardWallTitle(context, 1));
        assertEquals("Board wall", RegionalisationUtils.getBoardWallTitle(context, 2));
        assertEquals("Levies", RegionalisationUtils.getServiceChargesTitle(context, 1));
        assertEquals("Service charges", RegionalisationUtils.getServiceChargesTitle(context, 2));
        assertEquals("Sinking fund", RegionalisationUtils.getSinkingFundLabel(context, 2));
    }

    @Test
    public void searchMatchesAreHighlightedIgnoringCase() {
        // The query in capitals matches both "Budget" and "budget"; the second match starts at 11,
        // after the six letters of "Budget", a space, "and" and another space.
        Spanned text = (Spanned) HighlightUtils.highlight(context, "Budget and budget notes", "BUDGET");
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(11, text.getSpanStart(spans[1]));
        // A null query returns the text unhighlighted, equal to the plain input string.
        assertEquals("plain", HighlightUtils.highlight(context, "plain", null));
    }
}
