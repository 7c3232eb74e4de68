/*
 * Copies the bundled "wifi" asset tree into a wifiShare folder on external storage as soon as an
 * instance is built. It walks asset directories recursively and streams each file out.
 */
package com.example.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssets {

	AssetManager manager;
	Context context;

	public CopyAssets(Context context) {
		this.context = context;
		manager = context.getAssets();
		// The copy runs synchronously inside the constructor, so manager must already be assigned
		// here.
		copyAssets();
	}

	private void copyAssets() {

		try {
			assetsCopy("wifi", Environment.getExternalStorageDirectory()
					+ "/wifiShare");
		} catch (Exception e) {
		}
	}

	// Recursively copies an asset file or directory to the given path
	public void assetsCopy(String src, String dest) throws IOException {
		String files[] = manager.list(src);
		// An empty listing marks src as a file, which is copied in 1024-byte chunks.
		if (files.length == 0) {
			File dst = new File(dest);
			// Missing parent directories are created first so FileOutputStream can open the
			// target.
			dst.getParentFile().mkdirs();
			dst.createNewFile();
			try (InputStream in = manager.open(src);
					OutputStream out = new FileOutputStream(dst)) {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					out.flush();
				}
			}
		} else {
			for (String file : files) {
				// For example, "wifi" listing "index.html" recurses into "wifi/index.html", which
				// is written to ".../wifiShare/index.html".
				assetsCopy(src + "/" + file, dest + "/" + file);
			}
		}
	}

}
