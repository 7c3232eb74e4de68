/*
 * Starts the file-sharing web server when the activity is created, after the CopyAssets
 * constructor has run.
 */
package com.example.webserver;

import android.app.Activity;
import android.os.Bundle;

import com.example.util.CopyAssets;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new CopyAssets(this);
		new WebServer(this).start();
	}

}
