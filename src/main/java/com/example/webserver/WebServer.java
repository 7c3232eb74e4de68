/*
 * Runs an HTTP server thread on the port stored in preferences, built on Apache HttpCore. It sets
 * up a chain of response interceptors and connection parameters, then maps URL patterns to
 * handlers. After that it accepts sockets in an endless loop, binding each one to a connection
 * served by its own RequestThread. Paths ending in the delete, zip or save suffixes go to their
 * own handlers, and everything else goes to the file handler. The loop ends only when an
 * IOException escapes, and that exception is logged.
 */
package com.example.webserver;

import android.content.Context;
import android.util.Log;

import com.example.preference.MyPrefference;
import com.example.requesthandler.HttpDelHandler;
import com.example.requesthandler.HttpFileHandler;
import com.example.requesthandler.HttpSaveHandler;
import com.example.requesthandler.HttpZipHandler;
import com.example.requesthandler.RequestThread;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class WebServer extends Thread {

	public static final String SUFFIX_SAVE = "..save";
	public static final String SUFFIX_DEL = "..del";
	public static final String SUFFIX_ZIP = "..zip";
	public static final String WEBROOT = "/";
	String root;
	int port;
	ServerSocket serverSocket;
	Context context;
	Socket socket = null;

	MyPrefference myPrefference;

	public WebServer(Context context) {
		this.context = context;
		root = WEBROOT;
		myPrefference = new MyPrefference(context);
		// The port is read once here, so a later preference change takes effect only in a new
		// instance.
		port = myPrefference.getPort();
	}

	@Override
	public void run() {

		// The field and the try resource are the same socket, so the accept loop uses the field
		// while try-with-resources closes it on exit.
		try (ServerSocket server = serverSocket = new ServerSocket(port)) {

			HttpParams params;
			BasicHttpProcessor httpProcessor;
			HttpService httpService;

			httpProcessor = new BasicHttpProcessor();
			// Together these add the Date, Connection, content-length or transfer-encoding, and
			// Server headers to every response.
			httpProcessor.addInterceptor(new ResponseDate());
			httpProcessor.addInterceptor(new ResponseConnControl());
			httpProcessor.addInterceptor(new ResponseContent());
			httpProcessor.addInterceptor(new ResponseServer());

			httpService = new HttpService(httpProcessor,
					new DefaultConnectionReuseStrategy(),
					new DefaultHttpResponseFactory());

			params = new BasicHttpParams();
			// Reads on client connections time out after 5000 ms, and the socket buffer is 8 *
			// 1024 = 8192 bytes.
			params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
					.setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE,
							8 * 1024)
					.setBooleanParameter(
							CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
					.setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
					.setParameter(CoreProtocolPNames.ORIGIN_SERVER,
							"WebServer/1.1");

			httpService.setParams(params);

			HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
			// A path ending in "..del" matches both "*..del" and "*". The matcher prefers the
			// longer pattern, so registration order does not pick the handler.
			registry.register("*" + SUFFIX_DEL, new HttpDelHandler(root));
			registry.register("*" + SUFFIX_ZIP, new HttpZipHandler(root));
			registry.register("*", new HttpFileHandler(root, context));
			registry.register("*" + SUFFIX_SAVE, new HttpSaveHandler(
					root, context));

			httpService.setHandlerResolver(registry);

			// Each accepted client is served on its own thread
			while (true) {
				Log.e("Waiting For Client ", "" + WebServer.class.getName());
				// This blocks until a client connects, and the socket field is overwritten for
				// each client.
				socket = serverSocket.accept();
				Log.e("Coonection Established With", ""
						+ socket.getInetAddress());
				DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
				// Binding applies the timeout and buffer parameters to this socket.
				serverConnection.bind(socket, params);
				RequestThread thread = new RequestThread(httpService,
						serverConnection);
				// Each client gets its own thread, so a slow client does not stall the accept
				// loop.
				thread.start();
			}
		} catch (IOException ex) {
			Log.e("Server Socket Exception", "" + ex);
			ex.printStackTrace();
		}
	}

}
