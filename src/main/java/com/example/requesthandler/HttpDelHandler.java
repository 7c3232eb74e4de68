/*
 * Deletes the file or directory tree named by a request URI, then redirects the client to the
 * parent directory's path.
 */
package com.example.requesthandler;

import com.example.webserver.WebServer;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

public class HttpDelHandler extends HttpFileHandler {

	public HttpDelHandler(String root) {
		super(root, null);
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) throws IOException {
		File file = getFile(request, WebServer.SUFFIX_DEL);
		delete(file);
		response.setStatusCode(302);
		response.setHeader("Location", file.getParent());
	}

	/**
	 * Removes children before the directory itself, because File.delete fails on a directory that
	 * still has entries.
	 */
	void delete(File file) {
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				delete(f);
			}
		}
		file.delete();
	}

}
