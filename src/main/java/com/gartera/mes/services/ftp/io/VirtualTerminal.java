/*
 * Decides, one character code at a time, whether terminal output should be dropped. In VT100 mode,
 * ESC starts a control sequence, and every code up to and including one from the end-code set is
 * skipped. Backspace is skipped outside sequences. Any other terminal name leaves the end-code set
 * empty, so nothing is skipped.
 */
package com.gartera.mes.services.ftp.io;

import com.pyrlong.logging.LogFacade;

import org.apache.log4j.Logger;

public class VirtualTerminal {
	private static enum VT {
		DUMP, VT100, VT220

	};
	private static Logger logger = LogFacade.getLog4j(VirtualTerminal.class);
	StringBuilder ctrlCode = new StringBuilder();
	private static int[] skipChars = new int[] { 0x08 };
	private static int[] VT100 = { ',', 'K', 'm', 'B', 'A', 'M', 'C', 'D', 'H', 'J', 'h', 'l', 'g' };
	private static int[] VT220 = {};

	private boolean escapeOn = false;
	private int[] endCode = {};

	/**
	 * Only the exact name "VT100" enables filtering.
	 */
	public VirtualTerminal(String vtName) {
		if (vtName.equals(VT.VT100.name())) {
			endCode = VT100;
		}
	}

	/**
	 * Sets escape mode on ESC and clears the collected sequence. The mode stays on until
	 * skipControl sees an end code.
	 */
	private boolean isEscape(int code) {
		escapeOn = escapeOn || code == 0x1b;// 0x1b = ESC
		if (code == 0x1b) {
			ctrlCode.setLength(0);
		}
		return escapeOn;
	}

	/**
	 * Example: ESC, '[', '2', 'J' each return true, and 'J' ends the sequence. A following 'A'
	 * then returns false, because end codes matter only inside a sequence.
	 */
	public boolean skipControl(int code) {
		if (endCode.length == 0)
			return false;
		isEscape(code);
		if (escapeOn) {

			ctrlCode.append((char) code);
			for (int ec : endCode) {
				if (code == ec) {
					escapeOn = false;
					break;
				}
			}
			return true;
		}
		for (int c : skipChars) {
			if (code == c) {
				return true;
			}
		}
		return false;
	}

}
