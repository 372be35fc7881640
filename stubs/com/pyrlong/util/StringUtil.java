// Stand-in for the com.pyrlong utility library, which no registry serves: only the members this project calls.
package com.pyrlong.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * The first part of source that regex matches, null where none does.
	 */
	public static String getMatchString(String source, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(source);
		return matcher.find() ? matcher.group() : null;
	}

	public static boolean isNotEmpty(String s) {
		return s != null && !s.isEmpty();
	}
}
