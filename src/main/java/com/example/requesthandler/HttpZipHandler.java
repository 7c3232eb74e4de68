/*
 * Packs the file or directory named by a zip-suffixed URI into an in-memory ZIP archive and
 * returns it as the response body.
 */
package com.example.requesthandler;

import com.example.webserver.WebServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.protocol.HttpContext;

public class HttpZipHandler extends HttpFileHandler {

	public HttpZipHandler(String root) {
		super(root, null);
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) throws IOException {
		File file = getFile(request, WebServer.SUFFIX_ZIP);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip(zip, file, file.getName());
		// Closing writes the archive's central directory, so toByteArray must come after it.
		zip.close();
		response.setEntity(new ByteArrayEntity(bytes.toByteArray()));
	}

	/**
	 * Entry names keep the top-level name as a prefix, so a directory wifiShare yields
	 * wifiShare/style.css; empty directories add no entries.
	 */
	void zip(ZipOutputStream zip, File file, String name) throws IOException {
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				zip(zip, f, name + "/" + f.getName());
			}
		} else {
			zip.putNextEntry(new ZipEntry(name));
			Files.copy(file.toPath(), zip);
		}
	}

}
