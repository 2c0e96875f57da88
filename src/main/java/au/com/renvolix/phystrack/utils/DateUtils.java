package au.com.renvolix.phystrack.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * Format date
     * @param date date to format
     * @return formatted date
     */
    public static String getFormatedDate(Date date) {
        String formattedDate;
        // Uses the default locale and time zone.
        SimpleDateFormat timeZoneFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss zzz");
        formattedDate = timeZoneFormat.format(date);
        // Drops the last three characters. With a zone shown as "UTC" this leaves a trailing
        // space.
        formattedDate = formattedDate.substring(0, formattedDate.length() - 3);
        Log.i("getFormatedDate", formattedDate);
        return formattedDate;
    }

    /**
     * Append two digits
     * @param sb StringBuilder to use
     * @param value value to append
     */
    private static void appendTwoDigits(StringBuilder sb, int value) {
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
    }

    /**
     * Compute elapsed time
     * @param seconds the time in seconds
     * @return elapsed time in string
     */
    public static String getElapsedTime(int seconds) {
        // For example, 3725 gives "1hour 2mins 5secs", and 0 gives "".
        int hrs = seconds / 3600;
        int mins = (seconds/60) - (hrs * 60);
        int secs = seconds % 60;
        Log.i("", hrs + " " + mins + " " + secs);
        String hour = hrs > 0 ? hrs + "hour" + (hrs > 1 ? "s " : " ") : "";
        String minute = mins > 0 ? mins + "min" + (mins > 1 ? "s " : " ") : "";
        String second = secs > 0 ? secs + "secs" : "";

        return hour + minute + second;
    }

    /**
     * Compute current time
     * @param remainingTime time in milliseconds
     * @return time formatted as mm:ss
     */
    public static String computeCurrentTime(long remainingTime) {
        // Minutes are not capped at 60, e.g. 3,725,000 ms gives "62:05". Fractions of a second are
        // truncated.
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(remainingTime),
                TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime))
        );
    }

    /**
     * Convert a date given as dd/MM/yyyy
     * @param ddmmyyyy string representation of date
     * @return Date in dd MMM, or an empty string if it can't be parsed
     */
    public static String getDateAsDDMMM (String ddmmyyyy) {
        Format newFormat = new SimpleDateFormat("dd MMM");
        // Month names follow the default locale. Parsing is lenient, so "32/01/2020" rolls over
        // into February.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = df.parse(ddmmyyyy);
        } catch (ParseException e) {
            return "";
        }
        return newFormat.format(date);
    }
}
