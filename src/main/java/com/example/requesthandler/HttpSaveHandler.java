/*
 * Sends the file named by a save-suffixed URI as a download.
 */
package com.example.requesthandler;

import android.content.Context;

import com.example.webserver.WebServer;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.FileEntity;
import org.apache.http.protocol.HttpContext;

public class HttpSaveHandler extends HttpFileHandler {

	public HttpSaveHandler(String root, Context context) {
		super(root, context);
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) throws IOException {
		File file = getFile(request, WebServer.SUFFIX_SAVE);
		// The attachment disposition makes browsers store the body under the file's own name
		// instead of displaying it.
		response.setHeader("Content-Disposition", "attachment; filename=\""
				+ file.getName() + "\"");
		response.setEntity(new FileEntity(file, null));
	}

}
