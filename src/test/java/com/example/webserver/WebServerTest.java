/*
 * Starts the app under Robolectric and checks serving, listing, download, zipping and deleting of
 * the shared stylesheet over port 8080.
 */
package com.example.webserver;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.FileNotFoundException;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServerTest {

	static String get(String path) throws Exception {
		return new String(new URL("http://localhost:8080" + path).openStream()
				.readAllBytes());
	}

	@Test
	public void sharesFiles() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Gives the server time to start listening before the first request.
		Thread.sleep(1000);
		String share = Environment.getExternalStorageDirectory()
				+ "/wifiShare", css = share + "/style.css";
		assertTrue(get(css).contains("font"));
		assertTrue(get(share).contains(css + "..save"));
		assertTrue(get(css + "..save").contains("font"));
		// ZIP headers store entry names uncompressed, so a plain text search finds the path.
		assertTrue(get(share + "..zip").contains("wifiShare/style.css"));
		get(css + "..del");
		// After deletion the server answers 404, which URL.openStream reports as
		// FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> get(css));
	}

}
