/*
 * Checks that the client answers each command with the canned file under data/demo named after it.
 * send encodes a command plus "\n" and writes it byte by byte. assertReply reads the expected file
 * as UTF-8 and, for each line, reads bytes up to and including '\n'. Commands go out only after
 * open.
 */
package com.gartera.mes.services.ftp.io;

import static org.junit.Assert.assertArrayEquals;

import com.google.common.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SimpleFileCommandClientTest {
	private static void send(SimpleFileCommandClient client, String command, String encoding) throws IOException {
		for (byte b : (command + "\n").getBytes(encoding)) {
			client.write(b);
		}
	}

	private static void assertReply(SimpleFileCommandClient client, String fileName, String encoding) throws IOException {
		// The file is always read as UTF-8 and re-encoded below, so one file serves every server
		// encoding. For example, "pwd" expects data/demo/pwd.txt.
		for (String line : Files.readAllLines(Paths.get("data/demo", fileName), StandardCharsets.UTF_8)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			do {
				b = client.read();
				bytes.write(b);
			} while (b != '\n');
			// Each reply line must end in "\r\n", even though the file lines carry no ending.
			assertArrayEquals(line, (line + "\r\n").getBytes(encoding), bytes.toByteArray());
		}
	}

	@Test
	public void repliesEachCommandWithItsFileLineByLine() throws IOException {
		SimpleFileCommandClient client = new SimpleFileCommandClient(new RemoteServer("demo", "UTF-8"), new EventBus());
		// The test writes this byte before open and still expects exact replies, so it must not
		// end up in the next command.
		client.write('p');
		client.open();
		send(client, "ls -l", "UTF-8");
		assertReply(client, "ls -l.txt", "UTF-8");
		send(client, "pwd", "UTF-8");
		assertReply(client, "pwd.txt", "UTF-8");
		client.close();
	}

	@Test
	public void decodesCommandAndEncodesReplyInServerEncoding() throws IOException {
		SimpleFileCommandClient client = new SimpleFileCommandClient(new RemoteServer("demo", "GBK"), new EventBus());
		client.open();
		// GBK encodes the Chinese file name differently from UTF-8, so this fails unless the
		// client decodes commands with the server's charset.
		send(client, "cat 报表.csv", "GBK");
		assertReply(client, "cat 报表.csv.txt", "GBK");
	}

	@Test(expected = FileNotFoundException.class)
	public void commandWithoutReplyFails() throws IOException {
		SimpleFileCommandClient client = new SimpleFileCommandClient(new RemoteServer("demo", "UTF-8"), new EventBus());
		client.open();
		// The writes are the only calls after open, so the expected FileNotFoundException must
		// come from one of them.
		send(client, "rm -rf", "UTF-8");
	}
}
