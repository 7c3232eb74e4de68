/*
 * Maps a request URI to a file under a root directory and returns the file, an HTML listing for a
 * directory, or 404; subclasses reuse getFile with their own URI suffix to find their target.
 */
package com.example.requesthandler;

import android.content.Context;
import android.os.Environment;

import com.example.webserver.WebServer;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class HttpFileHandler implements HttpRequestHandler {

	String root;

	public HttpFileHandler(String root, Context context) {
		this.root = root;
	}

	/**
	 * Trims by length only, without checking the text: with a 6-character suffix such as ..save,
	 * the URI /a.txt..save becomes /a.txt; a URI shorter than the suffix makes substring throw.
	 */
	File getFile(HttpRequest request, String suffix) throws IOException {
		String uri = URLDecoder.decode(request.getRequestLine().getUri(),
				"UTF-8");
		return new File(root, uri.substring(0, uri.length() - suffix.length()));
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) throws IOException {
		File file = getFile(request, "");
		if (file.isFile()) {
			response.setEntity(new FileEntity(file, null));
		} else if (file.isDirectory()) {
			String html = "<link rel='stylesheet' href='"
					+ Environment.getExternalStorageDirectory()
					+ "/wifiShare/style.css'>";
			// Each entry gets three links: its path; its path plus the save suffix for a file or
			// the zip suffix for a directory; and its path plus the del suffix.
			for (File f : file.listFiles()) {
				html += "<a href='" + f + "'>" + f.getName() + "</a> <a href='"
						+ f + (f.isFile() ? WebServer.SUFFIX_SAVE + "'>save"
								: WebServer.SUFFIX_ZIP + "'>zip")
						+ "</a> <a href='" + f + WebServer.SUFFIX_DEL
						+ "'>del</a><br>";
			}
			response.setHeader("Content-Type", "text/html; charset=UTF-8");
			response.setEntity(new StringEntity(html, "UTF-8"));
		} else {
			response.setStatusCode(404);
		}
	}

}
