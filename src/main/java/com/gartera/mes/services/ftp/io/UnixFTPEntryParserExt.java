/*
 * Lets commons-net parse Unix-style listing lines whose dates carry the Chinese month, day and
 * year markers (月, 日, 年). When an N月 month is found, the date is rewritten with the English month
 * abbreviation and the markers are dropped. The rewritten line is then handed to
 * UnixFTPEntryParser. Lines without that pattern pass through unchanged.
 */
package com.gartera.mes.services.ftp.io;

import com.pyrlong.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.parser.UnixFTPEntryParser;

public class UnixFTPEntryParserExt extends UnixFTPEntryParser {
	private static final Log logger = LogFactory.getLog(UnixFTPEntryParserExt.class);
	private static Map<String, String> shortMonthNames = null;

	/**
	 * Builds the lookup table lazily on the first call. Any text not in the table, such as "13月",
	 * maps to "Jan".
	 */
	static private String getShortMonthName(String currMonthName) {
		if (shortMonthNames == null) {
			shortMonthNames = new HashMap<String, String>();
			shortMonthNames.put("1月", "Jan");
			shortMonthNames.put("2月", "Feb");
			shortMonthNames.put("3月", "Mar");
			shortMonthNames.put("4月", "Apr");
			shortMonthNames.put("5月", "May");
			shortMonthNames.put("6月", "Jun");
			shortMonthNames.put("7月", "Jul");
			shortMonthNames.put("8月", "Aug");
			shortMonthNames.put("9月", "Sep");
			shortMonthNames.put("10月", "Oct");
			shortMonthNames.put("11月", "Nov");
			shortMonthNames.put("12月", "Dec");

		}
		if (shortMonthNames.containsKey(currMonthName)) {
			return shortMonthNames.get(currMonthName);
		}
		return "Jan";
	}

	@Override
	public FTPFile parseFTPEntry(String entry) {
		// The matched text, for example "3月", picks the abbreviation and is also used as the
		// literal start of the replacement pattern below. In that pattern 日 and 年 are optional.
		String month = StringUtil.getMatchString(entry, "[\\d]+月");
		if (StringUtil.isNotEmpty(month)) {
			String shortName=getShortMonthName(month);
			// Only the date is rewritten, the file name stays. For example, "3月 15日 10:20" becomes
			// "Mar 15 10:20" and "12月 1日 2019年" becomes "Dec 1 2019".
			entry = entry.replaceFirst(month + "(\\s+\\d+)日?(\\s+[\\d:]+)年?", shortName + "$1$2");

		}
		// The parent parser only sees the rewritten, English-style entry.
		return super.parseFTPEntry(entry);
	}
}
