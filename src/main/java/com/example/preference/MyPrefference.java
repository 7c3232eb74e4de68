/*
 * Reads the HTTP server port from the app's default shared preferences.
 */
package com.example.preference;

import android.content.Context;
import android.preference.PreferenceManager;

public class MyPrefference {

	Context context;

	public MyPrefference(Context context) {
		this.context = context;
	}

	public int getPort() {
		// Falls back to 8080 when no port has been stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"port", 8080);
	}

}
