/*
 * Parses, converts and formats date-time strings for display, and converts OffsetDateTime values
 * to and from strings for Room columns. Most string methods first cut off text after a '+' or trim
 * the fraction, then pick a pattern. They parse with a parser whose zone is UTC, +01:00 or the
 * device zone, and print the instant in the device's default zone. formatDayMonthYear,
 * formatAsctimeDate and formatMonthDayYearTime form a chain, each handing the input to the next
 * pattern when its own parse fails. Parse failures are mostly swallowed and turned into the input
 * text, null, an empty string, 0 or -1.
 */
package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.temporal.ChronoUnit;

public class DateHelper {
    public static final DateTimeFormatter ISO_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    /**
     * The pattern puts a space before the offset, and 'Z' prints offsets without a colon, such as
     * +0100; formatOffsetDateTime writes with it and parseIsoOffsetDateTime reads with it, so
     * stored strings must keep this exact shape.
     */
    public static final DateTimeFormatter ISO_OFFSET_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
    /**
     * English medium date with short time; convertToLocalTimeZone prints through a clone of it.
     */
    public static final DateFormat DATE_TIME_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.ENGLISH);
    /**
     * English long date, used by formatIsoToDisplay.
     */
    public static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
    /**
     * SimpleDateFormat instances are not thread-safe. convertToLocalTimeZone works on copies of
     * these shared instances and sets a time zone only on those copies.
     */
    public static final SimpleDateFormat ISO_LOCAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    /**
     * Date-only parser read by isPastDate; with no zone set it reads the date as midnight in the
     * device's default zone.
     */
    public static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Room type converter paired with parseIsoOffsetDateTime; a null value passes through as null.
     */
    @Nullable
    @TypeConverter
    public static String formatOffsetDateTime(final OffsetDateTime date) {
        return date != null ? date.format(ISO_OFFSET_FORMATTER) : null;
    }

    /**
     * Reads the text as local time in the default zone; text after the seconds is ignored because
     * DateFormat.parse(String) needs only a matching prefix, and text whose start does not match
     * gives null.
     */
    public static Date parseLocalDateTime(String date) {
        try {
            return ISO_LOCAL_FORMAT.parse(date);
        } catch (ParseException e) {

        }
        return null;
    }

    /**
     * Counts whole days from now to the given time, so a future time gives a positive count and a
     * past one a negative count; text after a '+' is cut and the rest is read as +01:00 local
     * time, and -1 comes back for null, unparsable text or a time earlier today.
     */
    public static long getDaysAgo(String date) {
        long daysAgo = -1;

        if (date != null) {
            try {
                if (date.contains("+")) {
                    String[] strArr = date.split("\\+");
                    date = strArr[0];
                }
                DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter();
                // The pattern follows the fraction length: 19 characters of date and time plus the
                // dot make 23 with three digits, 22 with two and 21 with one; any other length
                // keeps the three-digit pattern, which fails unless exactly three digits are
                // present.
                if (date.length() == 22) {
                    formatter = new DateTimeFormatterBuilder()
                            .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SS").toFormatter();
                } else if (date.length() == 21) {
                    formatter = new DateTimeFormatterBuilder()
                            .appendPattern("yyyy-MM-dd'T'HH:mm:ss.S").toFormatter();
                }

                final LocalDateTime createAt = LocalDateTime.from(formatter.parse(date));
                OffsetDateTime newTime = OffsetDateTime.of(createAt, ZoneOffset.of("+01:00"));
                OffsetDateTime now = OffsetDateTime.now();
                // DAYS.between truncates toward zero: a time 30 hours ahead gives 1 and one 30
                // hours behind gives -1, while anything within 24 hours either way gives 0 and is
                // settled by the minute check below.
                daysAgo = ChronoUnit.DAYS.between(now, newTime);
                if (daysAgo == 0) {
                    // an earlier time on the same day counts as already past
                    long minutesAgo = ChronoUnit.MINUTES.between(now, newTime);

                    if (minutesAgo < 0) {
                        daysAgo = -1;
                    }
                }

            } catch (final Exception ignore) {
            }
        }
        return daysAgo;
    }

    /**
     * Picks a label by testing the largest unit first: years, then months, weeks and days, with a
     * singular label for a count of 1 and a plural one otherwise. The text is read as UTC after
     * the same '+' cut and fraction-length choice as getDaysAgo, and a time less than a day away,
     * null or a parse failure keeps the initial label.
     */
    public static String getRelativeTimeLabel(Context context, String date) {
        String formattedDate = "settingsActivity.getString(R.string.label_today)";

        try {
            if (date.contains("+")) {
                String[] strArr = date.split("\\+");
                date = strArr[0];
            }
            DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter();
            if (date.length() == 22) {
                formatter = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SS").toFormatter();
            } else if (date.length() == 21) {
                formatter = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.S").toFormatter();
            }
            final LocalDateTime createAt = LocalDateTime.from(formatter.parse(date));
            OffsetDateTime newTime = OffsetDateTime.of(createAt, ZoneOffset.UTC);
            OffsetDateTime now = OffsetDateTime.now();
            // timeInEpochSeconds holds whole years, and a zero count falls through to smaller
            // units; 40 days ago gives 0 years and 1 month, so the singular month label is chosen,
            // and 9 days ago gives 0 months and 1 week.
            long timeInEpochSeconds = ChronoUnit.YEARS.between(newTime, now);
            if (timeInEpochSeconds == 0) {
                long timeInEpochMonth = ChronoUnit.MONTHS.between(newTime, now);
                if (timeInEpochMonth == 0) {
                    long timeInEpochWeek = ChronoUnit.WEEKS.between(newTime, now);
                    if (timeInEpochWeek == 0) {
                        long timeInEpochDay = ChronoUnit.DAYS.between(newTime, now);
                        if (timeInEpochDay != 0) {
                            if (timeInEpochDay == 1) {
                                formattedDate = timeInEpochDay + " day ago.";
                                formattedDate = String.format("settingsActivity.getString(R.string.lable_changed_day)", timeInEpochDay);
                            } else {
                                formattedDate = timeInEpochDay + " days ago.";
                                formattedDate = String.format("settingsActivity.getString(R.string.label_chabged_days)", timeInEpochDay);
                            }
                        }
                    } else if (timeInEpochWeek == 1) {
                        formattedDate = "1 week ago.";
                        formattedDate = String.format("settingsActivity.getString(R.string.label_changed_week)", timeInEpochWeek);
                    } else {
                        formattedDate = timeInEpochWeek + " weeks ago.";
                        formattedDate = String.format("settingsActivity.getString(R.string.lable_changed_weeks)", timeInEpochWeek);
                    }
                } else if (timeInEpochMonth == 1) {
                    formattedDate = "1 month ago.";
                    formattedDate = String.format("settingsActivity.getString(R.string.label_changed_month)", timeInEpochMonth);
                } else {
                    formattedDate = timeInEpochMonth + " months ago.";
                    formattedDate = String.format("settingsActivity.getString(R.string.label_changed_months)", timeInEpochMonth);
                }
            } else if (timeInEpochSeconds == 1) {
                formattedDate = "1 year ago.";
                formattedDate = String.format("settingsActivity.getString(R.string.label_changed_year)", timeInEpochSeconds);
            } else {
                formattedDate = timeInEpochSeconds + " years ago.";
                formattedDate = String.format("settingsActivity.getString(R.string.label_changed_years)", timeInEpochSeconds);
            }

        } catch (Exception e) {

        }

        return formattedDate;
    }

    /**
     * Reads ISO text with exactly three fraction digits and a colon-less offset in the +0100 form;
     * any mismatch, null included, gives null.
     */
    public static OffsetDateTime parseOffsetDateTime(String date) {
        OffsetDateTime offsetDateTime = null;
        try {
            offsetDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH)
                    .parse(date, OffsetDateTime::from);
        } catch (Exception e) {

        }
        return offsetDateTime;
    }

    /**
     * Shows a time for today, Yesterday for the day before, or a dd/MM/yyyy date for other days.
     * Yesterday is matched only inside the current month, so on the first day of a month the
     * previous day gets the date form, and unparsable text comes back as it arrived.
     */
    public static String formatTimeOrYesterday(String date) {
        // The untrimmed text is kept to return on failure; the trim below turns a fraction of
        // .1234567 into .123, so it is read as 123 ms, not as 1234567 ms, which is about twenty
        // minutes.
        final String rawDate = date;
        // Fraction digits past the third are dropped, as the parser reads the fraction as milliseconds.
        date = date.replaceFirst("(\\.\\d{3})\\d+", "$1");
        // Input format (with timezone offset)
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX");
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        // Output formats (time only, date only)
        DateFormat outputFormatTime = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        DateFormat outputFormatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();

        try {
            // The parse runs again for each field; Date's getDate, getMonth and getYear read the
            // day of month, the month and the years since 1900 in the device zone, and these are
            // compared with the same fields of now.
            if (inputFormat.parse(date).getDate() == new Date().getDate() && inputFormat.parse(date).getMonth() == new Date().getMonth() && inputFormat.parse(date).getYear() == new Date().getYear()) {
                cal.setTime(inputFormat.parse(date));

                if (true) {
                    return outputFormatTime.format(cal.getTime());
                }
            } else if (inputFormat.parse(date).getDate() == (new Date().getDate() - 1) && inputFormat.parse(date).getMonth() == new Date().getMonth() && inputFormat.parse(date).getYear() == new Date().getYear()) {
                return "Yesterday";
            } else {
                cal.setTime(inputFormat.parse(date));

                if (true) {
                    return outputFormatDate.format(cal.getTime());
                }
            }
        } catch (ParseException e) {
        }

        return rawDate;
    }

    /**
     * Cuts any '+' suffix, reads the date and time as UTC and prints an English medium date in the
     * device zone, so 23:30 UTC shows as the next day on a UTC+2 device. A fraction after the
     * seconds is ignored by the prefix parse, a parse failure returns the cut text, and null input
     * throws from contains, which the ParseException catch does not take.
     */
    public static String formatLongDate(String currentDate) {
        String formattedDate = currentDate;
        DateFormat outputFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            if (currentDate.contains("+")) {
                String[] dateArr = currentDate.split("\\+");
                currentDate = dateArr[0];
            }
            TimeZone tz = Calendar.getInstance().getTimeZone(); // locale-specific
            outputFormat.setTimeZone(tz);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date fromattedDateDate = inputFormat.parse(currentDate);
            formattedDate = outputFormat.format(fromattedDateDate);
        } catch (ParseException e) {
            formattedDate = currentDate;
        }
        return formattedDate;
    }

    /**
     * First step of a three-pattern chain that prints dd/MM/yyyy in the device zone: ISO with
     * three fraction digits and a colon-less offset here, then the Date.toString layout, then 'MMM
     * d, yyyy hh:mm:ss', and finally the input unchanged.
     */
    public static String formatDayMonthYear(String date) {
        // Input format (with timezone offset)
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        // Output format (date only)
        DateFormat outputFormatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();

        try {

            // Passing the value through the calendar keeps the same instant; only the output
            // formatter's default zone decides the printed day.
            cal.setTime(inputFormat.parse(date));

            if (true) {
                return outputFormatDate.format(cal.getTime());
            }


        } catch (ParseException e) {

        }
        // Fall back to the next input format
        return formatAsctimeDate(date);
    }

    /**
     * Reads the English layout that Date.toString produces, with a day name first and a zone name
     * before the year.
     */
    public static String formatAsctimeDate(String date) {
        // Input format (with timezone offset)
        DateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        final TimeZone tz = TimeZone.getTimeZone("GMT");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        // Output format (date only)
        DateFormat outputFormatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();

        try {
            cal.setTime(inputFormat.parse(date));

            if (true) {
                return outputFormatDate.format(cal.getTime());
            }


        } catch (ParseException e) {

        }
        // Fall back to the next input format
        return formatMonthDayYearTime(date);
    }

    /**
     * Last pattern in the chain: the text is read as +01:00 and printed as dd/MM/yyyy in the
     * device zone, and a failed parse returns the input unchanged. With 'hh' and no AM/PM field
     * each hour is taken as morning, so 12 is read as hour 0.
     */
    public static String formatMonthDayYearTime(String strDate) {
        // Input format
        DateFormat inputFormat = new SimpleDateFormat("MMM d, yyyy hh:mm:ss", Locale.ENGLISH);
        final TimeZone tz = TimeZone.getTimeZone("GMT");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        // Output format (date only)
        DateFormat outputFormatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();
        String strOutputDate = strDate;
        try {
            cal.setTime(inputFormat.parse(strDate));

            if (true) {
                return strOutputDate = outputFormatDate.format(cal.getTime());
            }

        } catch (ParseException e) {

        }
        return strOutputDate;
    }

    /**
     * Makes the same today and yesterday test as formatTimeOrYesterday, with the same
     * first-of-month rule, but gives the word Today instead of a time and prints other days as dd
     * MMM yyyy. It needs three fraction digits and a colon-less offset, and returns the input on
     * failure.
     */
    public static String formatDateOrRelativeDay(String strDate) {
        // Input format (with timezone offset)
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
        final TimeZone tz = TimeZone.getTimeZone("GMT");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        // Output format (date only)
        DateFormat outputFormatDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();
        String strOutputDate = strDate;
        try {
            if (inputFormat.parse(strDate).getDate() == new Date().getDate() && inputFormat.parse(strDate).getMonth() == new Date().getMonth() && inputFormat.parse(strDate).getYear() == new Date().getYear()) {
                strOutputDate = "Today";
            } else if (inputFormat.parse(strDate).getDate() == (new Date().getDate() - 1) && inputFormat.parse(strDate).getMonth() == new Date().getMonth() && inputFormat.parse(strDate).getYear() == new Date().getYear()) {
                strOutputDate = "Yesterday";
            } else {
                cal.setTime(inputFormat.parse(strDate));

                if (true) {
                    return strOutputDate = outputFormatDate.format(cal.getTime());
                }
            }
        } catch (ParseException e) {

        }
        return strOutputDate;
    }

    /**
     * Only the leading yyyy-MM-dd is parsed, as UTC midnight, so the time part never changes the
     * result. The output formatter prints in the device zone, so a device at UTC-5 sees midnight
     * UTC as 19:00 and shows the previous day. Any failure, null included, gives an empty string.
     */
    public static String formatDisplayDate(String strDate) {
        String strOutputDate = "";
        try {
            DateFormat outputFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
            if (strDate.contains("+")) {
                String[] strArr = strDate.split("\\+");
                strDate = strArr[0];
            }

            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
            DateFormat inputFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            DateFormat outputFormatDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            TimeZone tz = Calendar.getInstance().getTimeZone(); // locale-specific
            outputFormat.setTimeZone(tz);

            inputFormatDate.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date fromattedDateDate = inputFormatDate.parse(strDate);

            strOutputDate = outputFormatDate.format(fromattedDateDate);
        } catch (Exception e) {

        }
        return strOutputDate;
    }

    /**
     * Writes the same three-digit, colon-less form that parseOffsetDateTime reads, keeping the
     * value's own offset; null gives an empty string.
     */
    public static String formatOffsetIso(OffsetDateTime offsetDateTime) {
        try {
            return offsetDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH));
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Reads the text before any '+' as UTC and prints it as an English medium date with short time
     * in the device zone; a parse failure returns the cut text, and null input is not caught.
     */
    public static String convertToLocalTimeZone(String strDate) {
        String formattedDate;
        try {
            if (strDate.contains("+")) {
                String[] dateArr = strDate.split("\\+");
                strDate = dateArr[0];
            }
            TimeZone tz = Calendar.getInstance().getTimeZone(); // locale-specific
            // The time zone is set on private copies of the shared static formatters.
            DateFormat dateTimeFormat = (DateFormat) DATE_TIME_FORMAT.clone();
            DateFormat isoLocalFormat = (DateFormat) ISO_LOCAL_FORMAT.clone();
            dateTimeFormat.setTimeZone(tz);
            isoLocalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date fromattedDateDate = isoLocalFormat.parse(strDate);
            formattedDate = dateTimeFormat.format(fromattedDateDate);
            return formattedDate;
        } catch (ParseException e) {

        }

        return strDate;
    }

    /**
     * Prints in the device zone, in the same layout toArabicDate parses; null gives an empty
     * string.
     */
    public static String formatDayMonthTime(Date date) {
        try {
            return new SimpleDateFormat("dd MMMM, hh:mm a", Locale.ENGLISH).format(date);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * format receives the epoch milliseconds as a Long, which Format accepts as a date; no offset
     * is written, so the text is device-zone local time, and null gives an empty string.
     */
    public static String formatDateToIsoMillis(Date date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(date.getTime());
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Re-prints text in the formatDayMonthTime layout with the Arabic locale's names, but only
     * when the default locale's language is ar; otherwise, or when the English parse fails, the
     * input is returned.
     */
    public static String toArabicDate(String strDate) {
        try {
            Date date = new SimpleDateFormat("dd MMMM, hh:mm a", Locale.ENGLISH).parse(strDate);
            Locale locale = Locale.getDefault();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, hh:mm a", new Locale("ar"));
            return locale.getLanguage().equalsIgnoreCase("ar") ? sdf.format(date) : strDate;
        } catch (Exception e) {

        }
        return strDate;
    }

    /**
     * Parses with the shared ISO_LOCAL_FORMAT and prints with DATE_FORMAT's English long date;
     * unparsable text comes back unchanged.
     */
    public static String formatIsoToDisplay(String strDate) {
        try {
            strDate = DATE_FORMAT.format(ISO_LOCAL_FORMAT.parse(strDate));
        } catch (ParseException e) {

        }
        return strDate;
    }

    /**
     * A value at 10:00+03:00 is written as 10:00 with +0100, which names a different instant; null
     * gives an empty string.
     */
    public static String formatOffsetToIso(OffsetDateTime date) {
        try {
            // The local date and time are kept and given the offset +01:00 before formatting.
            return OffsetDateTime.of(LocalDateTime.from(date), ZoneOffset.of("+01:00"))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH));
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Reads the text as +01:00 local time and prints 'dd MMMM yyyy h:mm a' in the device zone, so
     * 10:00 in the text shows as 9:00 AM on a UTC device. A trailing fraction or offset is ignored
     * by the prefix parse, and on failure the input is returned.
     */
    public static String formatDateTimeTwelveHour(String currentDate) {
        String formattedDate = currentDate;
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

        final TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        DateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy h:mm a", Locale.ENGLISH);

        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();

        try {
            cal.setTime(inputFormat.parse(currentDate));

            formattedDate = outputFormat.format(cal.getTime());
        } catch (ParseException e) {
            //display date with no changes
        }
        return formattedDate;
    }

    /**
     * Returns the hour, 0 to 23, of the text read as +01:00 and viewed in the device zone, so
     * 10:00 in the text gives 9 on a UTC device; a failure gives 0, the same value as midnight.
     */
    public static int getHourOfDay(String date) {
        int hourOfDay = 0;
        // Input format
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        final TimeZone tz = TimeZone.getTimeZone("GMT");
        tz.setRawOffset(3600000);// one hour (+1)
        inputFormat.setTimeZone(tz);

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.getTimeZone();

        // Output format (date only)
        DateFormat outputFormatDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        int offsetFromUTC = TimeZone.getDefault().getRawOffset()
                + TimeZone.getDefault().getDSTSavings();
        String strOutputDate = date;
        try {
            cal.setTime(inputFormat.parse(date));

            if (true) {
                strOutputDate = outputFormatDate.format(cal.getTime());
                return cal.getTime().getHours();
            }
        } catch (ParseException e) {

        }
        return hourOfDay;
    }

    /**
     * Two times match when formatDateOrRelativeDay gives them the same label, ignoring case, and
     * their getHourOfDay hours differ by at most one, so 9:00 and 10:59 pass while 9:59 and 11:00
     * fail.
     */
    public static boolean isSameDayWithinHour(String millisFirst, String millisSecond) {
        boolean b = false;
        if (formatDateOrRelativeDay(millisFirst).equalsIgnoreCase(formatDateOrRelativeDay(millisSecond))) {
            // The absolute difference is used, so the order of the two hours does not matter.
            // Two strings that both fail to parse compare equal and give true.
            b = Math.abs(getHourOfDay(millisFirst) - getHourOfDay(millisSecond)) <= 1;
        }
        return b;
    }

    /**
     * Reads a space-separated date and time with milliseconds in the device zone and returns epoch
     * milliseconds; on failure the stack trace is printed and 0 is returned, the same value as the
     * epoch itself.
     */
    public static long parseMillis(String strDate) {
        long millis = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date d = f.parse(strDate);
            millis = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    @Nullable
    @TypeConverter
    public static OffsetDateTime parseIsoOffsetDateTime(String date) {
        // Inverse of formatOffsetDateTime; a malformed string throws DateTimeParseException here
        // instead of being swallowed.
        return date != null ? ISO_OFFSET_FORMATTER.parse(date, OffsetDateTime::from) : null;
    }

    /**
     * Reads yyyy-MM-dd as midnight in the device zone and is true only for days before today:
     * today's midnight is before now but DateUtils.isToday excludes it, and future dates are never
     * before now. Unparsable text gives false.
     */
    public static boolean isPastDate(String dateIso) {
        boolean isPast = false;
        try {
            Date enteredDate = ISO_DATE_FORMAT.parse(dateIso);
            Date todayDate = new Date();

            // Compare the dates
            isPast = todayDate.after(enteredDate) && !DateUtils.isToday(enteredDate.getTime());

        } catch (ParseException e) {
        }
        return isPast;
    }

}
