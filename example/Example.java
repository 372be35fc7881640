/*
 * Runs one command against a server and prints the reply. The command plus a newline is written
 * byte by byte in the server's encoding, then the reply is read byte by byte into lines, dropping
 * carriage returns and bytes the VT100 terminal classes as control. Each line is tried as a Unix
 * listing entry, and a line ending in "$" ends the loop before the client closes.
 */
import com.gartera.mes.services.ftp.io.RemoteServer;
import com.gartera.mes.services.ftp.io.SimpleFileCommandClient;
import com.gartera.mes.services.ftp.io.UnixFTPEntryParserExt;
import com.gartera.mes.services.ftp.io.VirtualTerminal;
import com.google.common.eventbus.EventBus;

import java.io.ByteArrayOutputStream;

import org.apache.commons.net.ftp.FTPFile;

/**
 * Sends a command (default "ls -l") to a server (default "demo") and prints its reply, each
 * listing entry parsed, up to the prompt line.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		RemoteServer server = new RemoteServer(args.length > 0 ? args[0] : "demo", "UTF-8");
		String command = args.length > 1 ? args[1] : "ls -l";
		SimpleFileCommandClient client = new SimpleFileCommandClient(server, new EventBus());
		VirtualTerminal terminal = new VirtualTerminal("VT100");
		UnixFTPEntryParserExt parser = new UnixFTPEntryParserExt();
		client.open();
		for (byte b : (command + "\n").getBytes(server.getEncoding())) {
			client.write(b);
		}
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		while (true) {
			int b = client.read();
			// skipControl runs before the '\r' test, so the terminal sees every byte, including
			// ones it doesn't drop.
			if (terminal.skipControl(b) || b == '\r') {
				continue;
			}
			if (b != '\n') {
				line.write(b);
				continue;
			}
			String text = line.toString(server.getEncoding());
			line.reset();
			// Only a line ending in "$" ends the loop.
			if (text.endsWith("$")) {
				break;
			}
			// Lines that aren't entries, such as "total 8", parse to null and print unchanged.
			FTPFile file = parser.parseFTPEntry(text);
			System.out.println(file == null ? text : file.getName() + "\t" + file.getSize() + "\t"
					+ file.getTimestamp().getTime() + (file.isDirectory() ? "\tdirectory" : ""));
		}
		client.close();
	}
}
