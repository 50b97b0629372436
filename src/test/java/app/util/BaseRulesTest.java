/*
 * Pins by example, with plain JUnit and no Android runtime, the base layer's conversions. These
 * cover stored text to display text, money parsing and formatting, Chinese numerals and padding,
 * SQLite strftime filter strings, and counting work days.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import app.util2.DateUtils;
import base.BaseEntity;

/** The text, money and date rules of the base layer that the editors, reports and DAOs rest on. */
public class BaseRulesTest {

    @Test
    public void convertsStoredValuesToText() {
        assertEquals("", StringUtils.toTrimmedString(null));
        // A stored literal "null" is treated the same as a real null.
        assertEquals("", StringUtils.toTrimmedString("null"));
        assertEquals("abc", StringUtils.toTrimmedString("  abc "));
        assertEquals("无", StringUtils.orNone(" "));
        assertEquals("待完善", StringUtils.toStringOrDefault("", "待完善"));
        assertTrue(StringUtils.isBlank(" \t\r\n"));
        assertTrue(StringUtils.notBlank("a"));
    }

    @Test
    public void parsesAndFormatsMoney() {
        // The grouping comma is stripped before parsing.
        assertEquals(1234.5, StringUtils.toDouble("1,234.5"), 0);
        assertEquals(12, StringUtils.toInt(" 12 "));
        assertEquals(0L, StringUtils.toLong("null"));
        assertEquals("12", StringUtils.formatCurrency(12.0));
        assertEquals("12.50", StringUtils.formatCurrency(12.5));
        // Whole amounts drop the decimals, fractions keep two places, and negatives print as "0".
        assertEquals("0", StringUtils.formatCurrency(-3));
        assertEquals("1,234.5", StringUtils.formatAmount(1234.5));
        assertEquals("0", StringUtils.formatAmount(-1.0));
        // Despite its name, formatTwoDecimals drops a zero fraction: 1234.0 gives "1,234".
        assertEquals("1,234", StringUtils.formatTwoDecimals(1234.0));
    }

    @Test
    public void namesPeriodsInChinese() {
        assertEquals("零", StringUtils.toChineseNumber(0));
        assertEquals("十五", StringUtils.toChineseNumber(15));
        assertEquals("一千零一", StringUtils.toChineseNumber(1001));
        assertEquals("一万零五十", StringUtils.toChineseNumber(10050));
        assertEquals("05", StringUtils.padTwoDigits(5));
        assertEquals("138-1234-5678", StringUtils.formatPhone("13812345678"));
    }

    @Test
    public void buildsDateFiltersForSql() {
        assertEquals("strftime('%Y', t) = '2020'", StringUtils.yearOrMonthFilter("t", "2020", ""));
        // An empty month filters by year alone, and month "3" is padded to "03".
        assertEquals("strftime('%Y-%m', t) = '2020-03'", StringUtils.yearOrMonthFilter("t", "2020", "3"));
        assertEquals("strftime('%Y-%m-%d', t) = '2020-05-01'", StringUtils.dateFilterSql("t", "2020-05-01"));
        // An incomplete date yields the always-true condition " 2 > 1 ", so the filter keeps every
        // row.
        assertEquals(" 2 > 1 ", StringUtils.dateFilterSql("t", "2020-5"));
        assertEquals("strftime('%Y', t) = '2020'", StringUtils.ymdFilter("t", 2020, 0, 0));
        BaseEntity a = new BaseEntity();
        a.setGuid("a");
        BaseEntity b = new BaseEntity();
        b.setGuid("b'c");
        // The single quote in b'c is doubled, as SQL string literals require.
        assertEquals("c.x in ('a','b''c')", StringUtils.inClause("c.x", Arrays.asList(a, b)));
    }

    @Test
    public void monthFilterMatchesTheMonthsRows() {
        assertEquals("strftime('%Y-%m', t) = '2020-05'", StringUtils.dateFilterSql("t", "2020-05"));
    }

    @Test
    public void countsAndAddsWorkDays() {
        Calendar friday = Calendar.getInstance();
        friday.setTime(DateUtils.parseDate("2024-01-05"));
        Calendar nextTuesday = Calendar.getInstance();
        nextTuesday.setTime(DateUtils.parseDate("2024-01-09"));
        // Saturday and Sunday are skipped: Monday and Tuesday count.
        assertEquals(2, DateUtils.countWorkDays(friday, nextTuesday));
        // Reversed bounds give 0, not a negative count.
        assertEquals(0, DateUtils.countWorkDays(nextTuesday, friday));
        assertEquals("2024-01-09", DateUtils.formatDate(DateUtils.addWorkDays(friday, 2)));
        // addWorkDays leaves its argument untouched: friday still holds the starting Friday after
        // the call.
        assertEquals("2024-01-05", DateUtils.formatDate(friday.getTime()));
    }
}
