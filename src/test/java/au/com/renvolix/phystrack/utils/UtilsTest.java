/*
 * Pins the text formats of DateUtils and StringUtils as the screens show them: elapsed seconds,
 * millisecond clocks, dd/MM/yyyy dates and YouTube short links reduced to their video id.
 */
package au.com.renvolix.phystrack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.renvolix.phystrack.AppHarness;

import org.junit.Test;

public class UtilsTest extends AppHarness {

    @Test
    public void timesAndDatesReadAsTheScreensShowThem() {
        // 3725 s is 1 h 2 min 5 s; 7260 s has no seconds part and keeps a trailing space; zero
        // gives an empty string.
        assertEquals("1hour 2mins 5secs", DateUtils.getElapsedTime(3725));
        assertEquals("2hours 1min ", DateUtils.getElapsedTime(7260));
        assertEquals("", DateUtils.getElapsedTime(0));
        // 3,725,900 ms is 3725 s, or 62:05; minutes are not folded into hours and the 900 ms is
        // dropped.
        assertEquals("62:05", DateUtils.computeCurrentTime(3725900));
        assertEquals("09 Dec", DateUtils.getDateAsDDMMM("09/12/2026"));
        // Input that is not dd/MM/yyyy gives an empty string.
        assertEquals("", DateUtils.getDateAsDDMMM("2026-12-09"));
    }

    @Test
    public void videoStringTakesTheIdFromShortLinksAndKeepsOtherSources() {
        assertEquals("kneeSquat01", StringUtils.getVideoString("https://youtu.be/kneeSquat01"));
        assertEquals("kneeSquat01", StringUtils.getVideoString("http://youtu.be/kneeSquat01"));
        // A link that is not youtu.be is returned unchanged, while empty and null both give null.
        assertEquals("http://localhost/videos/a.mp4", StringUtils.getVideoString("http://localhost/videos/a.mp4"));
        assertNull(StringUtils.getVideoString(""));
        assertNull(StringUtils.getVideoString(null));
    }
}
