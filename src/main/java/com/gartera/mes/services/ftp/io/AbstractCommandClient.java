package com.gartera.mes.services.ftp.io;

import com.google.common.eventbus.EventBus;

import java.io.IOException;

/**
 * A client that sends commands to a remote server byte by byte and reads its replies.
 */
public abstract class AbstractCommandClient {
	protected RemoteServer remoteServer;
	protected EventBus eventBus;
	private boolean connected = false;

	public AbstractCommandClient(RemoteServer remoteServer, EventBus eventBus) {
		this.remoteServer = remoteServer;
		this.eventBus = eventBus;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public abstract void open();

	public abstract void close();

	public abstract int read() throws IOException;

	public abstract void write(int b) throws IOException;

	public abstract void commit() throws IOException;
}
