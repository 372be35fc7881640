/*
 * A mock command client that answers each command line with canned text read from a file. Bytes
 * passed to write are collected until '\n'. The collected line becomes the name of a file under
 * data/<server name>/, and that file is opened as the reply source. read then returns that file's
 * lines one byte at a time, each line ending in CRLF and encoded in the server's encoding. read
 * blocks while no file is selected.
 */
package com.gartera.mes.services.ftp.io;

import com.google.common.eventbus.EventBus;
import com.pyrlong.logging.LogFacade;
import com.pyrlong.util.io.FileOper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SimpleFileCommandClient extends AbstractCommandClient {
	private String mockName;
	private ByteArrayOutputStream lastCommand;
	private BufferedReader _stream;
	private byte[] bytes;

	public SimpleFileCommandClient(RemoteServer remoteServer,EventBus eventBus) {
		super(remoteServer,eventBus);
		mockName = remoteServer.getName();
	}

	/**
	 * Closes any previous reader and clears the buffered line bytes, so the next read starts at
	 * the top of the new file.
	 */
	public void setSourceFile(String fileName) throws IOException {
		synchronized (this) {
			if (_stream != null) {
				_stream.close();
			}

			_stream = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), FileOper.getFileEncoding(fileName)));
			bytes = null;
		}

	}

	/**
	 * Called only from the synchronized read. wait releases the monitor, which lets setSourceFile
	 * run and assign a reader. The loop re-checks every 100 ms, and an interrupt is only printed.
	 */
	private void waitInputStream() {
		while (_stream == null) {
			try {
				wait(100);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Position of the next byte to return from bytes. It is reset to 0 whenever a new line is
	 * loaded.
	 */
	private int currentIdx = 0;

	@Override
	public synchronized int read() throws IOException {
		waitInputStream();
		if (bytes != null && currentIdx < bytes.length) {
			return bytes[currentIdx++];
		} else {

			// For example, the line "OK" becomes the bytes 'O','K','\r','\n'. This call returns
			// 'O' and sets currentIdx to 1, and the next three calls return the rest.
			currentIdx = 0;
			String line = _stream.readLine();
			if (line == null) {
				// source exhausted: wait until the next command selects a new file
				_stream.close();
				// When a new file is set, bytes still holds the last line and currentIdx is 0. The
				// resumed read relies on setSourceFile clearing bytes so that line is not
				// replayed.
				_stream=null;
				return read();
			} else {
				line += "\r\n";
				bytes = line.getBytes(this.remoteServer.getEncoding());
				return bytes[currentIdx++];
			}
		}

	}

	@Override
	public void open() {
		LogFacade.debug("Open connect  " + this.remoteServer.getName());
		setConnected(true);
	}

	@Override
	public void commit() throws IOException {

	}

	@Override
	public void write(int b) throws IOException {
		// Writes made while disconnected are dropped.
		if (!isConnected()) {
			System.out.println("Connect to " + this.remoteServer.getName() + " closed!");
			return;
		}

		if (b == '\n') {
			// each command line maps to a canned response file
			String fn = FileOper.formateFileName(lastCommand.toString(this.remoteServer.getEncoding()));
			// For a server named plc1 the path is data/plc1/<formatted command>.txt.
			fn = "data/" + mockName + "/" + fn + ".txt";
			System.out.println("Set file =" + fn);
			setSourceFile(fn);
			lastCommand = new ByteArrayOutputStream();
		} else {
			// Every byte except '\n' is kept, including '\r'; at '\n' they are decoded in the server's encoding.
			if (lastCommand == null) {
				lastCommand = new ByteArrayOutputStream();
			}
			lastCommand.write(b);
		}

	}

	@Override
	public void close() {
		LogFacade.debug("Close connect " + this.remoteServer.getName());
		// Only this method and open change the connected flag.
		if (_stream != null) {
			try {
				_stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		setConnected(false);
	}

}
