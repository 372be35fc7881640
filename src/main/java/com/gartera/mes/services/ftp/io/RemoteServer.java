package com.gartera.mes.services.ftp.io;

/**
 * A remote server: its name, which is also its folder of canned replies under data/, and the
 * charset name of its replies.
 */
public class RemoteServer {
	private String name;
	private String encoding;

	public RemoteServer(String name, String encoding) {
		this.name = name;
		this.encoding = encoding;
	}

	public String getName() {
		return name;
	}

	public String getEncoding() {
		return encoding;
	}
}
