package org.telrovik.date;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An helper class of {@link Date} and {@link Calendar}.<br>
 * This delegates string operations and mutate operations to {@link java.util.Calendar Calendar},
 * {@link java.text.DateFormat DateFormat} and {@link java.text.SimpleDateFormat
 * SimpleDateFormat} facility, and is able to afford invocation of their method as method of this
 * instance.
 * <dl>
 * <dt>String operations</dt>
 * <dd>{@link #format()}
 * <dd>{@link #format(int, int)}
 * <dd>{@link #format(String)}
 * </dd>
 * <dt>Mutate operations (copy on mutation)</dt>
 * <dd>{@link #roll(int, int)}
 * <dd>{@link #add(int, int)}
 * <dd>{@link #set(int, int)}
 * <dd>{@link #truncate(int)}
 * </dd>
 * <dt>Java-bean properties</dt>
 * <dd>{@link #setLocale(Locale)}
 * <dd>{@link #setTimeZone(TimeZone)}
 * <dd>{@link #setFirstDayOfWeek(int)}
 * </dd>
 * </dl>
 * Connecteds wrapped class should be treated as static facility; the setup of special {@link
 * Locale Locale}s or {@link TimeZone TimeZone}s should be done at application life cycle start, in
 * essence, it should be application global.
 */
public class DateHelper implements Comparable<DateHelper>, Cloneable {
    /**
     * Calendar fields for constructor elements.
     *
     * @see #DateHelper(int...)
     * @see #DateHelper(TimeZone, int...)
     * @see #DateHelper(Locale, int...)
     * @see #DateHelper(TimeZone, Locale, int...)
     */
    private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DATE,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND };

    /** Default elements. Used for {@link java.util.Date Date} constructor. */
    private static TimeZone DEFAULT_TIME_ZONE = TimeZone.getDefault();

    /**
     * The three defaults are copied into each instance when it is built, so changing them later
     * does not affect instances that already exist. The default zone and locale are read from the
     * JVM once, when this class loads.
     */
    private static Locale DEFAULT_LOCALE = Locale.getDefault();

    private static int DEFAULT_FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

    /**
     * Set default arguments for constructors that construct self with arguments.
     *
     * @param defaultLocale the default locale
     * @throws NullPointerException if <tt>defaultLocale</tt> is null
     */
    public static void setDefaultLocale(Locale defaultLocale) {
        // Rejecting null here keeps format, hashCode and equals from failing on instances built
        // later.
        if (defaultLocale == null)
            throw new NullPointerException("defaultLocale");
        DEFAULT_LOCALE = defaultLocale;
    }

    /**
     * Set default arguments for constructors that construct self with arguments.
     *
     * @param defaultTimeZone the default timeZone
     * @throws NullPointerException if <tt>defaultTimeZone</tt> is null
     */
    public static void setDefaultTimeZone(TimeZone defaultTimeZone) {
        if (defaultTimeZone == null)
            throw new NullPointerException("defaultTimeZone");
        DEFAULT_TIME_ZONE = defaultTimeZone;
    }

    /**
     * Set default arguments for constructors that construct self with arguments.
     *
     * @param defaultFirstDayOfWeek the default first day or week
     * @throws IllegalArgumentException if <tt>defaultFirstDayOfWeek</tt> is out of bounds
     *         <dl>
     *         <dt><em>downlimit</em></dt>
     *         <dd>{@link Calendar#SUNDAY}
     *         <dt><em>uplimit</em></dt>
     *         <dd>{@link Calendar#SATURDAY}
     *         </dl>
     * @see Calendar#getFirstDayOfWeek()
     * @see Calendar#setFirstDayOfWeek(int)
     */
    public static void setDefaultFirstDayOfWeek(int defaultFirstDayOfWeek) {
        // Only Calendar.SUNDAY (1) through Calendar.SATURDAY (7) are accepted, the same range that
        // setFirstDayOfWeek checks.
        if (!(Calendar.SUNDAY <= defaultFirstDayOfWeek && Calendar.SATURDAY >= defaultFirstDayOfWeek))
            throw new IllegalArgumentException("out of bounds:" + defaultFirstDayOfWeek);
        DEFAULT_FIRST_DAY_OF_WEEK = defaultFirstDayOfWeek;
    }

    /**
     * These initializers run before any constructor body, so every constructor starts from the
     * defaults as they are at that moment.
     */
    private TimeZone timeZone = DEFAULT_TIME_ZONE;

    private Locale locale = DEFAULT_LOCALE;

    private int firstDayOfWeek = DEFAULT_FIRST_DAY_OF_WEEK;

    /** Time in milliseconds relative to the epoch ({@link Date#getTime()}). **/
    private final long timeMillis;

    /**
     * Calls {@link #DateHelper(long) this(System.currentTimeMillis())}. <br>
     */
    public DateHelper() {
        this(System.currentTimeMillis());
    }

    /**
     * Holds a live copy of the specified time elapsed relative to the epoch of {@link Date}.
     *
     * @param timeMillis time in milliseconds
     *
     * @see Date#getTime()
     */
    public DateHelper(long timeMillis) {
        // The zone, locale and first day of week are left at the current defaults.
        this.timeMillis = timeMillis;
    }

    /**
     * Translates an array of int[] to a time value with using default {@link Calendar} object.<br>
     * Equivalent to {@link #DateHelper(TimeZone, Locale, int...)
     * this(DEFAULT_TIME_ZONE, DEFAULT_LOCALE, args)}.<br>
     * Valid value for elements depends on {@code args.length}.<br>
     * Up to seven values for the calendar fields:
     * <ol>
     * <li>{@link Calendar#YEAR}
     * <li>{@link Calendar#MONTH}
     * <li>{@link Calendar#DATE}
     * <li>{@link Calendar#HOUR_OF_DAY}
     * <li>{@link Calendar#MINUTE}
     * <li>{@link Calendar#SECOND}
     * <li>{@link Calendar#MILLISECOND}
     * </ol>
     *
     * @param args int array
     * @throws NullPointerException args is null
     * @throws IllegalArgumentException if number of elements of <tt>args</tt> are too large
     *
     * @see #FIELDS
     */
    public DateHelper(int... args) {
        this(DEFAULT_TIME_ZONE, DEFAULT_LOCALE, args);
    }

    /**
     * Equivalent to {@link #DateHelper(TimeZone, Locale, int...)
     * this(timeZone, DEFAULT_LOCALE, args)}.
     *
     * @param timeZone timezone
     * @param args     int array
     */
    public DateHelper(TimeZone timeZone, int... args) {
        this(timeZone, DEFAULT_LOCALE, args);
    }

    /**
     * Equivalent to {@link #DateHelper(TimeZone, Locale, int...)
     * this(DEFAULT_TIME_ZONE, locale, args)}.
     *
     * @param locale locale
     * @param args   int array
     */
    public DateHelper(Locale locale, int... args) {
        this(DEFAULT_TIME_ZONE, locale, args);
    }

    /**
     * Equivalent to {@link #DateHelper(Calendar, Locale)
     * this(buildCalendar(timeZone, locale, args), locale)}.
     *
     * @param timeZone timezone
     * @param locale   locale
     * @param args     int array
     */
    public DateHelper(TimeZone timeZone, Locale locale, int... args) {
        // The stored zone and first day of week come from the built calendar, and the locale comes
        // from the argument.
        this(buildCalendar(timeZone, locale, args), locale);
    }

    /**
     * Arguments fill FIELDS in order. MONTH is zero-based, so (2010, 2, 4) means 4 March 2010 at
     * 00:00:00.000 in the given zone.
     */
    private static Calendar buildCalendar(TimeZone timeZone, Locale locale, int... args) {
        if (args == null)
            throw new NullPointerException("args");
        // At most seven values are accepted, one for each entry in FIELDS.
        if (FIELDS.length < args.length)
            throw new IllegalArgumentException("too many args: " + Arrays.toString(args));

        // Calendar is lenient by default, so out-of-range values carry over into larger fields.
        // For example, month 12 becomes January of the next year.
        Calendar cal = Calendar.getInstance(timeZone, locale);
        // Clearing first makes every field that is not supplied start at its minimum instead of at
        // the current time.
        cal.clear();

        final int len = args.length;
        for (int i = 0; i < len; i++)
            cal.set(FIELDS[i], args[i]);

        return cal;
    }

    /**
     * Wraps the recieved {@link Date} object.<br>
     * Equivalent to {@link #DateHelper(long) this(date.getTime())}.
     *
     * @param date instance of {@code java.util.Date}
     *
     * @see #getDate()
     * @see #getCalendar()
     */
    public DateHelper(Date date) {
        this(date.getTime());
    }

    /**
     * Wraps the recieved {@link Calendar} object.<br>
     * Equivalent to {@link #DateHelper(Calendar, Locale) this(calendar, DEFAULT_LOCALE)}.
     *
     * @param calendar instance of {@code java.util.Calendar}
     *
     * @see #getCalendar()
     * @see #getDate()
     */
    public DateHelper(Calendar calendar) {
        this(calendar, DEFAULT_LOCALE);
    }

    /**
     * Holds a live copy of the recieved {@link Calendar} object with specified {@link Locale}.<br>
     * Holds a live copy of values as follows:
     * <ul>
     * <li>{@link Calendar#getTimeInMillis()}
     * <li>{@link Calendar#getTimeZone()}
     * <li>{@link Calendar#getFirstDayOfWeek()}
     * </ul>
     * but not holds a reference.
     *
     * @param calendar to copy values from
     * @param locale   locale for next use
     *
     * @see #getCalendar()
     * @see #getDate()
     */
    public DateHelper(Calendar calendar, Locale locale) {
        // This sets the millis first. Then the zone and first day of week are replaced with the
        // calendar's values. The calendar itself is not kept.
        this(calendar.getTimeInMillis());
        this.timeZone = calendar.getTimeZone();
        this.locale = locale;
        this.firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    /**
     * Adds the specified (signed) amount of time to the given {@link Calendar} field according to
     * the rules of the calendar system.<br>
     * Returns {@code new DateHelper} class with 'copied' state of {@code this}, and altered required
     * field of {@link Calendar#add(int, int)}.
     *
     * @param field
     * @param amount the amount of date or time to be added to the field
     */
    public final DateHelper add(int field, int amount) {
        Calendar cal = getCalendar();
        cal.add(field, amount);
        // The new instance takes its zone and first day of week from cal but starts with
        // DEFAULT_LOCALE, so this instance's locale is set again here. The receiver is not
        // changed.
        return new DateHelper(cal).setLocale(locale);
    }

    /**
     * Adds the specified (signed) amount to the specified calendar field without changing larger
     * fields.<br>
     * Returns {@code new DateHelper} class with 'copied' state of {@code this}, and altered required
     * field of {@link Calendar#roll(int, int)}.
     *
     * @param field
     * @param amount the amount of date or time to be added to the field
     */
    public final DateHelper roll(int field, int amount) {
        Calendar cal = getCalendar();
        cal.roll(field, amount);
        // The locale is restored the same way as in add.
        return new DateHelper(cal).setLocale(locale);
    }

    /**
     * Sets the given calendar field to the given value.<br>
     * Returns {@code new DateHelper} class with 'copied' state of {@code this}, and altered required
     * field of {@link Calendar#set(int, int)}.
     *
     * @param field
     * @param value the value of date or time to be modified to the field
     */
    public final DateHelper set(int field, int value) {
        Calendar cal = getCalendar();
        cal.set(field, value);
        // The locale is restored the same way as in add.
        return new DateHelper(cal).setLocale(locale);
    }

    /**
     * Truncates a date to the value of the specified field, leaving that field and all lesser fields
     * at their minimum values. For example, if the receiver object holds this date/time value
     * "20100304T031505.101+0200" and the fields have minimum values of "yyyy-MM-dd'T'HH:mm:ss.SSS",
     * passing {@link Calendar#DATE} would result in 20100304T000000.000+0200.<br>
     * The fields for truncation include {@link Calendar}'s constants listed below;
     * <ul>
     * <li>{@link Calendar#YEAR}
     * <li>{@link Calendar#MONTH}
     * <li>{@link Calendar#DATE}
     * <li>{@link Calendar#HOUR_OF_DAY}
     * <li>{@link Calendar#MINUTE}
     * <li>{@link Calendar#SECOND}
     * <li>{@link Calendar#MILLISECOND}
     * </ul>
     * Week fields go back to the first day of the week; {@link Calendar#AM_PM} and
     * {@link Calendar#HOUR} keep the afternoon by setting the hour of day to 12.
     */
    public final DateHelper truncate(int field) {
        Calendar cal = getCalendar();

        // Cases fall through on purpose. Each one resets the next smaller field and then
        // continues, down to MILLISECOND.
        switch (field) {
        case Calendar.ERA:
            cal.set(Calendar.YEAR, 0);

        case Calendar.YEAR:
            cal.set(Calendar.MONTH, 0);

        case Calendar.MONTH:
        case Calendar.WEEK_OF_YEAR:
        case Calendar.WEEK_OF_MONTH:
            if (field == Calendar.WEEK_OF_YEAR || field == Calendar.WEEK_OF_MONTH) {
                // This steps back to the most recent first day of the week. With first MONDAY (2)
                // and current SUNDAY (1), it adds 2 - 1 - 7 = -6 days. With first SUNDAY (1) and
                // current WEDNESDAY (4), it adds -3.
                int first = cal.getFirstDayOfWeek();
                int current = cal.get(Calendar.DAY_OF_WEEK);

                if (current < first)
                    cal.add(Calendar.DAY_OF_MONTH, first - current - 7);
                else
                    cal.add(Calendar.DAY_OF_MONTH, first - current);
            } else
                cal.set(Calendar.DAY_OF_MONTH, 1);

        case Calendar.DATE:
        case Calendar.DAY_OF_YEAR:
        case Calendar.DAY_OF_WEEK:
        case Calendar.DAY_OF_WEEK_IN_MONTH:
        case Calendar.AM_PM:
        case Calendar.HOUR:
            // For AM_PM and HOUR, an afternoon time keeps 12 o'clock. For example, 15:15 becomes
            // 12:00:00.000, and 09:15 becomes 00:00.
            if ((field == Calendar.AM_PM || field == Calendar.HOUR)
                    && cal.get(Calendar.AM_PM) == Calendar.PM)
                cal.set(Calendar.HOUR_OF_DAY, 12);
            else
                cal.set(Calendar.HOUR_OF_DAY, 0);

        case Calendar.HOUR_OF_DAY:
            cal.set(Calendar.MINUTE, 0);

        case Calendar.MINUTE:
            cal.set(Calendar.SECOND, 0);

        case Calendar.SECOND:
            cal.set(Calendar.MILLISECOND, 0);

        case Calendar.MILLISECOND:
            break;

        // Fields not listed above, such as ZONE_OFFSET, are rejected.
        default:
            throw new UnsupportedOperationException("Unsupported field: " + field);
        }
        return new DateHelper(cal).setLocale(locale);
    }

    /**
     * Gets the time in millis relative to the epoch time.<br>
     * {@link Date#Date(long) Date}({@link #getTimeMillis()}){@link #format()} holds identical value.
     *
     * @return the time in millis
     */
    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Gets a {@link Calendar} instance from this date/time value holding with its properies such as
     * time/timezone/locale.
     *
     * @return the calendar instance
     */
    public final Calendar getCalendar() {
        // A new calendar is built on every call, so callers may change it without affecting this
        // instance.
        Calendar cal = Calendar.getInstance(timeZone, locale);
        cal.setFirstDayOfWeek(firstDayOfWeek);
        cal.setTimeInMillis(getTimeMillis());
        return cal;
    }

    /**
     * Gets a {@link Date} instance with date/time value holding with its properies such as
     * time/timezone/locale at this state.
     *
     * @return the date instance
     */
    public final Date getDate() {
        return new Date(getTimeMillis());
    }

    /**
     * Gets a {@link java.sql.Date} instance with date/time value holding with its properies such as
     * time/timezone/locale at this state.
     *
     * @return the SQL date instance
     */
    public final java.sql.Date getSqlDate() {
        return new java.sql.Date(getTimeMillis());
    }

    /**
     * Gets a {@link Timestamp} instance with date/time value holding with its properies such as
     * time/timezone/locale at this state.
     *
     * @return the timestamp instance
     */
    public final Timestamp getSqlTimestamp() {
        return new Timestamp(getTimeMillis());
    }

    /**
     * Gets a {@link Time} instance with date/time value holding with its properies such as
     * time/timezone/locale at this state.
     *
     * @return the time instance
     */
    public final Time getSqlTime() {
        return new Time(getTimeMillis());
    }

    /**
     * This {@link DateHelper} formated with default arguments; dateStyle and timeStyle is
     * {@link DateFormat#DEFAULT}.<br>
     * Equivalent to {@code format(DateFormat.DEFAULT, DateFormat.DEFAULT)}.
     *
     * @return formated string
     *
     * @see #format(int, int)
     */
    public String format() {
        return format(DateFormat.DEFAULT, DateFormat.DEFAULT);
    }

    /**
     * This {@link DateHelper} formated with arguments;.
     *
     * @param dateStyle the given date formatting style. For example, {@link DateFormat#SHORT} for
     *            "M/d/yy" in the US locale.
     * @param timeStyle the given time formatting style. For example, {@link DateFormat#SHORT} for
     *            "h:mm a" in the US locale.
     * @return formated string
     *
     * @see #getDate()
     * @see DateFormat#getDateTimeInstance(int, int, Locale)
     * @see DateFormat#format(Date)
     */
    public String format(int dateStyle, int timeStyle) {
        // A new formatter is created on each call because DateFormat instances are not thread-safe
        // and are not shared.
        final DateFormat dateFormat = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        // Without this, the text would be shown in the JVM default zone instead of this instance's
        // zone.
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(getDate());
    }

    /**
     * This {@link DateHelper} formated with arguments;.
     *
     * @param pattern the given pattern
     * @return formated string
     *
     * @see #format
     * @see SimpleDateFormat#SimpleDateFormat(String, Locale)
     * @see SimpleDateFormat#format(java.util.Date)
     */
    public String format(String pattern) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        // The zone is set for the same reason as in format(int, int).
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(getDate());
    }

    /**
     * Unlike add, roll, set and truncate, the setters change this instance in place and return it
     * so calls can be chained.
     */
    public DateHelper setLocale(Locale locale) {
        if (locale == null)
            throw new NullPointerException("locale");
        this.locale = locale;
        return this;
    }

    /**
     * Equivalent to {@link Calendar#setTimeZone(TimeZone) setTimeZone}.
     *
     * @param timeZone the given new time zone.
     */
    public DateHelper setTimeZone(TimeZone timeZone) {
        if (timeZone == null)
            throw new NullPointerException("timeZone");
        this.timeZone = timeZone;
        return this;
    }

    /**
     * Equivalent to {@link Calendar#setFirstDayOfWeek(int) setFirstDayOfWeek}.
     *
     * @param firstDayOfWeek the given first day of week.
     */
    public DateHelper setFirstDayOfWeek(int firstDayOfWeek) {
        if (!(Calendar.SUNDAY <= firstDayOfWeek && Calendar.SATURDAY >= firstDayOfWeek))
            throw new IllegalArgumentException("out of bounds:" + firstDayOfWeek);

        this.firstDayOfWeek = firstDayOfWeek;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(" [");
        sb.append("timeMillis=").append(getTimeMillis());
        sb.append(", timeZone=").append(timeZone);
        sb.append(", locale=").append(locale);
        sb.append(", firstDayOfWeek=").append(firstDayOfWeek);
        sb.append("] ");
        // The full date and time text is added after the raw fields.
        sb.append(format(DateFormat.FULL, DateFormat.FULL));
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // The hash uses the same four fields that equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + Long.valueOf(getTimeMillis()).hashCode();
        result = prime * result + timeZone.hashCode();
        result = prime * result + locale.hashCode();
        result = prime * result + firstDayOfWeek;
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof DateHelper))
            return false;
        DateHelper other = (DateHelper) obj;
        // Two instances are equal only when the millis, zone, locale and first day of week all
        // match.
        if (getTimeMillis() != other.getTimeMillis())
            return false;
        if (!timeZone.equals(other.timeZone))
            return false;
        if (!locale.equals(other.locale))
            return false;
        if (firstDayOfWeek != other.firstDayOfWeek)
            return false;
        return true;
    }

    /**
     * Compares the time in millis relative to the epoch.<br>
     * Returns following values only:
     * <ul>
     * <li>-1: {@code this} is earlier than <tt>dateHelper</tt>
     * <li>0: {@code this} is same as <tt>dateHelper</tt>
     * <li>1: {@code this} is later than <tt>dateHelper</tt>
     * </ul>
     *
     * @return -1, 0 or 1
     */
    @Override
    public final int compareTo(DateHelper dateHelper) {
        long thisVal = this.getTimeMillis();
        long another = dateHelper.getTimeMillis();
        // The longs are compared directly rather than subtracted, because the difference could
        // overflow an int. Only millis are compared, so 0 does not imply equals.
        return (thisVal < another ? -1 : (thisVal == another ? 0 : 1));
    }

    @Override
    public final DateHelper clone() {
        // Each of the four fields is copied through its setter.
        return new DateHelper(getTimeMillis()).setTimeZone(timeZone).setLocale(locale)
                .setFirstDayOfWeek(firstDayOfWeek);
    }
}
