/*
 * Robolectric test of GetUTC, which takes a place and a date and calls back asynchronously. The
 * five-argument callback receives the offset in seconds and the zone name. The six-argument one
 * receives the raw offset and the DST seconds. The offset helper waits for its callback with
 * Settle.until.
 */
package com.zalmenex.panchang.utils;

import static org.junit.Assert.assertEquals;

import com.zalmenex.panchang.Settle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetUTCTest {
    @Test
    public void offsetAndZoneOfThePlaceOnTheDate() throws Exception {
        Settle.backend();
        assertEquals("19800 Asia/Kolkata", offset("2026-01-15", "28.61", "77.21"));
        assertEquals("-18000 America/New_York", offset("2026-01-15", "40.71", "-74.01"));
        // July in New York: the raw -18000 plus 3600 DST gives -14400, which the six-argument
        // callback below confirms.
        assertEquals("-14400 America/New_York", offset("2026-07-15", "40.71", "-74.01"));
        String[] parts = new String[1];
        new GetUTC(null, date("2026-07-15"), "40.71", "-74.01", "New York",
                (lat, lon, place, raw, dst, zone) -> parts[0] = raw + " " + dst).execute();
        Settle.until(() -> parts[0] != null, 15);
        assertEquals("-18000 3600", parts[0]);
    }

    private static String offset(String day, String lat, String lon) throws Exception {
        String[] answer = new String[1];
        new GetUTC(null, date(day), lat, lon, "", (la, lo, place, offset, zone) -> answer[0] = offset + " " + zone).execute();
        Settle.until(() -> answer[0] != null, 15);
        return answer[0];
    }

    private static Date date(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(day + " 12:00");
    }
}
