/*
 * Serves one client connection on its own thread, handling requests one after another until the
 * connection closes.
 */
package com.example.requesthandler;

import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpService;

public class RequestThread extends Thread {

	HttpService httpService;
	DefaultHttpServerConnection serverConnection;

	public RequestThread(HttpService httpService,
			DefaultHttpServerConnection serverConnection) {
		this.httpService = httpService;
		this.serverConnection = serverConnection;
	}

	@Override
	public void run() {
		try {
			while (serverConnection.isOpen()) {
				httpService.handleRequest(serverConnection,
						new BasicHttpContext());
			}
		} catch (Exception e) {
			try {
				// Any error ends the loop and shuts the connection down; a failing shutdown is
				// ignored because the thread exits anyway.
				serverConnection.shutdown();
			} catch (Exception ex) {
			}
		}
	}

}
