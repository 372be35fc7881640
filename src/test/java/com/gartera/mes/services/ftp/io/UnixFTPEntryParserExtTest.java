/*
 * Checks that the parser reads Unix listing lines whose dates use the Chinese markers 月, 日 and 年,
 * with either a time or a year. A 月 inside a file name stays part of an English-dated entry's
 * name, and a "total" line gives no entry.
 */
package com.gartera.mes.services.ftp.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.apache.commons.net.ftp.FTPFile;
import org.junit.Test;

public class UnixFTPEntryParserExtTest {
	private final UnixFTPEntryParserExt parser = new UnixFTPEntryParserExt();

	@Test
	public void parsesChineseDateWithTime() {
		FTPFile file = parser.parseFTPEntry("-rw-r--r-- 1 mes mes 1024 3月 15日 10:20 report.csv");
		assertEquals("report.csv", file.getName());
		assertEquals(1024, file.getSize());
		assertFalse(file.isDirectory());
		// Calendar months count from zero, so 3月 must give MARCH, which is 2.
		assertEquals(Calendar.MARCH, file.getTimestamp().get(Calendar.MONTH));
		assertEquals(15, file.getTimestamp().get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void parsesChineseDateWithYear() {
		// A year in place of the time still sets the year, and a directory flag of 'd' shows up as
		// isDirectory.
		FTPFile file = parser.parseFTPEntry("drwxr-xr-x 2 mes mes 4096 12月 1日 2019年 日志");
		assertEquals("日志", file.getName());
		assertEquals(4096, file.getSize());
		assertTrue(file.isDirectory());
		assertEquals(2019, file.getTimestamp().get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, file.getTimestamp().get(Calendar.MONTH));
		assertEquals(1, file.getTimestamp().get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void keepsMonthInNameOfEnglishDatedEntry() {
		// The date here is in English, so the leading "3月" must stay in the name and not be read
		// as a month.
		assertEquals("3月报表.xls", parser.parseFTPEntry("-rw-r--r-- 1 mes mes 2048 Mar 15 10:20 3月报表.xls").getName());
	}

	@Test
	public void totalLineIsNoEntry() {
		assertNull(parser.parseFTPEntry("total 8"));
	}
}
