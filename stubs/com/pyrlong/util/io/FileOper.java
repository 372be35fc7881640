// Stand-in for the com.pyrlong utility library, which no registry serves: only the members this project calls.
package com.pyrlong.util.io;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.File;
import java.io.IOException;

public class FileOper {
	/**
	 * The charset name detected in the file, "UTF-8" where none is detected.
	 */
	public static String getFileEncoding(String fileName) throws IOException {
		String charset = UniversalDetector.detectCharset(new File(fileName));
		return charset == null ? "UTF-8" : charset;
	}

	/**
	 * Trims the name and replaces each character a file name can't hold with '_'.
	 */
	public static String formateFileName(String name) {
		return name.trim().replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
	}
}
