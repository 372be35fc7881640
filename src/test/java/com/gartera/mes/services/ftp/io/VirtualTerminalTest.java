/*
 * Passes one sample string through skipControl character by character and keeps what isn't
 * skipped.
 */
package com.gartera.mes.services.ftp.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VirtualTerminalTest {
	/**
	 * Holds two colour escape sequences and a backspace. VT100 drops the backspace but keeps the
	 * "x" before it.
	 */
	private static final String OUTPUT = "a \u001b[01;34mlogs\u001b[0m x\by";

	private static String kept(String terminalName) {
		VirtualTerminal terminal = new VirtualTerminal(terminalName);
		StringBuilder kept = new StringBuilder();
		for (char c : OUTPUT.toCharArray()) {
			if (!terminal.skipControl(c)) {
				kept.append(c);
			}
		}
		return kept.toString();
	}

	@Test
	public void vt100DropsEscapeSequencesAndBackspaces() {
		assertEquals("a logs xy", kept("VT100"));
	}

	@Test
	public void otherTerminalSkipsNothing() {
		assertEquals(OUTPUT, kept("DUMP"));
	}
}
