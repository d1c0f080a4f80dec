/*
 * Tests DateHelper against one fixed sample instant in a fixed GMT+02:00 zone, so the expected
 * epoch values do not depend on the JVM's zone. The tests cover building from fields, add, roll
 * and set, truncation to a field, formatting, comparison and equality, and the static defaults.
 * The zone has no daylight saving, so a day is always 24 hours.
 */
package org.telrovik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DateHelperTest {

    private static final TimeZone GMT2 = TimeZone.getTimeZone("GMT+02:00");

    /** 2010-03-04T03:15:05.101+0200, a Thursday. */
    private static DateHelper sample() {
        // Months are zero-based as in Calendar, so 2 is March.
        return new DateHelper(GMT2, Locale.US, 2010, 2, 4, 3, 15, 5, 101);
    }

    @Test
    public void buildsTheInstantFromFieldsInItsZone() {
        // 03:15:05.101 at +0200 is 01:15:05.101 UTC; 2010-03-04T00:00Z is 1267660800 s, plus 4505
        // s gives 1267665305101 ms. Midnight at +0200 is 22:00 UTC the day before, which is
        // 1267653600000.
        assertEquals(1267665305101L, sample().getTimeMillis());
        assertEquals(1267653600000L, new DateHelper(GMT2, Locale.US, 2010, 2, 4).getTimeMillis());
        // The overload without a locale rejects these arguments with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DateHelper(GMT2, 2010, 2, 4, 3, 15, 5, 101, 0));
    }

    @Test
    public void addRollAndSetReturnNewHelpers() {
        final DateHelper d = sample();
        final long millis = d.getTimeMillis();
        assertEquals(millis + 24 * 3600000L, d.add(Calendar.DATE, 1).getTimeMillis());
        // Rolling the hour 3 by 23 wraps to 2 within the same day, one hour earlier, instead of
        // moving to the next day.
        assertEquals(millis - 3600000L, d.roll(Calendar.HOUR_OF_DAY, 23).getTimeMillis());
        assertEquals(new DateHelper(GMT2, Locale.US, 2011, 2, 4, 3, 15, 5, 101), d.set(Calendar.YEAR, 2011));
        // add, roll and set left the sample unchanged.
        assertEquals(millis, d.getTimeMillis());
    }

    @Test
    public void truncateGoesBackToTheStartOfTheField() {
        assertEquals(new DateHelper(GMT2, Locale.US, 2010, 2, 4), sample().truncate(Calendar.DATE));
        assertEquals(new DateHelper(GMT2, Locale.US, 2010, 0, 1), sample().truncate(Calendar.YEAR));
        // With the US locale weeks start on Sunday, so Thursday March 4 truncates to Sunday
        // February 28.
        assertEquals(new DateHelper(GMT2, Locale.US, 2010, 1, 28), sample().truncate(Calendar.WEEK_OF_YEAR));
        // Only the instants are compared, because equals also takes the first day of the week into
        // account. Starting weeks on Friday moves the start back to February 26.
        assertEquals(new DateHelper(GMT2, Locale.US, 2010, 1, 26).getTimeMillis(),
                sample().setFirstDayOfWeek(Calendar.FRIDAY).truncate(Calendar.WEEK_OF_YEAR).getTimeMillis());
        assertThrows(UnsupportedOperationException.class, () -> sample().truncate(Calendar.ZONE_OFFSET));
    }

    @Test
    public void formatsInItsOwnZone() {
        final DateHelper d = sample();
        final TimeZone jvmZone = TimeZone.getDefault();
        // The JVM default zone is moved to GMT-05:00 to show that format uses the helper's own
        // zone. The finally block restores it for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        try {
            assertEquals("20100304T031505.101+0200", d.format("yyyyMMdd'T'HHmmss.SSSZ"));
            assertEquals("20100304T000000.000+0200", d.truncate(Calendar.DATE).format("yyyyMMdd'T'HHmmss.SSSZ"));
            final String text = d.format(DateFormat.SHORT, DateFormat.SHORT);
            // Only the prefix is checked, so whatever follows the minutes in the SHORT style is
            // not pinned.
            assertTrue(text, text.startsWith("3/4/10, 3:15"));
        } finally {
            TimeZone.setDefault(jvmZone);
        }
    }

    @Test
    public void comparesEqualsAndClones() {
        final DateHelper d = sample();
        assertEquals(-1, d.compareTo(d.add(Calendar.MILLISECOND, 1)));
        assertEquals(1, d.compareTo(d.add(Calendar.MILLISECOND, -1)));
        // compareTo ignores the locale, since only the instant is compared.
        assertEquals(0, d.compareTo(d.clone().setLocale(Locale.FRANCE)));
        assertEquals(d, d.clone());
        assertEquals(d.hashCode(), d.clone().hashCode());
        assertFalse(d.equals(d.clone().setTimeZone(TimeZone.getTimeZone("GMT"))));
        assertFalse(d.equals(d.clone().setFirstDayOfWeek(Calendar.MONDAY)));
    }

    @Test
    public void defaultsApplyToHelpersMadeAfterwards() {
        // The defaults are static, so the finally block resets them so that later tests see the
        // JVM zone and locale and a Sunday week start.
        DateHelper.setDefaultTimeZone(GMT2);
        DateHelper.setDefaultLocale(Locale.GERMANY);
        DateHelper.setDefaultFirstDayOfWeek(Calendar.MONDAY);
        try {
            assertEquals(new DateHelper(0L).setTimeZone(GMT2).setLocale(Locale.GERMANY).setFirstDayOfWeek(Calendar.MONDAY),
                    new DateHelper(0L));
            // With the default zone at +0200, 02:00 on 1970-01-01 is epoch zero.
            assertEquals(0L, new DateHelper(1970, 0, 1, 2).getTimeMillis());
            assertThrows(NullPointerException.class, () -> DateHelper.setDefaultTimeZone(null));
            assertThrows(NullPointerException.class, () -> DateHelper.setDefaultLocale(null));
            // Days of the week run from SUNDAY (1) to SATURDAY (7), so 8 is rejected.
            assertThrows(IllegalArgumentException.class, () -> DateHelper.setDefaultFirstDayOfWeek(Calendar.SATURDAY + 1));
        } finally {
            DateHelper.setDefaultTimeZone(TimeZone.getDefault());
            DateHelper.setDefaultLocale(Locale.getDefault());
            DateHelper.setDefaultFirstDayOfWeek(Calendar.SUNDAY);
        }
    }
}
