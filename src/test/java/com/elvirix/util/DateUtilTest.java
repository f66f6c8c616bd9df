/*
 * Exercises DateUtil's current-time readers, formatting and parsing, day arithmetic, null-tolerant
 * comparisons and month-length helpers. Current-time strings change on every run, so they are
 * checked by round-tripping them through a strict SimpleDateFormat rather than against fixed
 * values. The other tests use fixed dates. Malformed text is expected to raise a RuntimeException,
 * and null or empty input is expected to give a null result.
 */
package com.elvirix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    private static void assertParsesBack(String sPattern, String sValue) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(sPattern);
        // Strict parsing rejects overflowing fields such as month 13, so text that parses and
        // reformats to itself must match the pattern exactly.
        format.setLenient(false);
        assertEquals(sValue, format.format(format.parse(sValue)));
    }

    @Test
    public void currentReadings() throws Exception {
        assertParsesBack("yyyy-MM-dd", DateUtil.getTodayStr());
        assertParsesBack("yyyy-MM-dd HH:mm:ss", DateUtil.getNowStr());
        assertParsesBack("yyyy年MM月dd日", DateUtil.getTodayCnStr());
        assertParsesBack("yyyy年MM月dd日 HH时mm分ss秒", DateUtil.getNowCnStr());
        assertEquals(DateUtil.getTodayStr().substring(0, 4), DateUtil.getDateTimeByPattern("yyyy"));
        // An illegal pattern letter is expected to produce an empty string instead of an
        // exception.
        assertEquals("", DateUtil.getDateTimeByPattern("bad pattern q"));
    }

    @Test
    public void formatAndParse() {
        Date date = DateUtil.parseToDatetime("2008-08-01 11:11:11");
        assertEquals("2008-08-01", DateUtil.formatDate(date));
        assertEquals("2008-08-01 11:11:11", DateUtil.formatDateTime(date));
        // A trailing fractional-second part is accepted and dropped, so both texts give the same
        // instant.
        assertEquals(date, DateUtil.parseToDatetime("2008-08-01 11:11:11.0"));
        assertEquals(DateUtil.parseToDate("2008-08-01"), DateUtil.parseToDatetime("2008-08-01"));
        assertNull(DateUtil.formatDate(null));
        assertNull(DateUtil.formatDateTime(null));
        assertNull(DateUtil.parseToDate(""));
        assertNull(DateUtil.parseToDatetime(null));
    }

    @Test(expected = RuntimeException.class)
    public void parseToDateRejectsMalformedText() {
        DateUtil.parseToDate("2008/08/01");
    }

    @Test(expected = RuntimeException.class)
    public void parseToDatetimeRejectsMalformedText() {
        DateUtil.parseToDatetime("2008-08-01 11h");
    }

    @Test
    public void addDaysAndDaySub() {
        Date start = DateUtil.parseToDate("2023-12-31");
        assertEquals("2024-01-03", DateUtil.formatDate(DateUtil.addDays(start, 3)));
        assertEquals("2023-12-28", DateUtil.formatDate(DateUtil.addDays(start, -3)));
        // Adds 36 hours, which is one and a half days. The results 1 and -1 show that getDaySub
        // truncates toward zero and that its sign follows argument order.
        Date later = new Date(start.getTime() + 36L * 60 * 60 * 1000);
        assertEquals(1, DateUtil.getDaySub(start, later));
        assertEquals(-1, DateUtil.getDaySub(later, start));
    }

    @Test
    public void compareWithNull() {
        Date early = DateUtil.parseToDate("2008-08-01");
        Date late = DateUtil.parseToDate("2008-08-02");
        assertTrue(DateUtil.isBeforeData(early, late));
        assertTrue(DateUtil.isAfterData(late, early));
        // A null on either side makes the comparison return false instead of throwing.
        assertFalse(DateUtil.isBeforeData(null, late));
        assertFalse(DateUtil.isAfterData(late, null));
    }

    @Test
    public void monthLengths() {
        // 2000 is divisible by 400, so it is a leap year, while 1900 is divisible by 100 but not
        // 400, so it is not.
        assertEquals(29, DateUtil.get2MonthDay(2000));
        assertEquals(28, DateUtil.get2MonthDay(1900));
        assertEquals(29, DateUtil.get2MonthDay(2024));
        assertEquals(28, DateUtil.get2MonthDay(2023));
        assertEquals(31, DateUtil.getDayOfMonth(1));
        assertEquals(30, DateUtil.getDayOfMonth(4));
        // February and out-of-range months both return 0, so February's length must come from
        // get2MonthDay.
        assertEquals(0, DateUtil.getDayOfMonth(2));
        assertEquals(0, DateUtil.getDayOfMonth(13));
    }
}
