/*
 * Holds one lazily created instance, built from the first Context passed in, which opens the
 * private "myCfx_target" preferences and reports which startup variant to show; the variant query
 * does not read those preferences.
 */
package com.dranonia.tormerex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supports A/B testing of different startup versions of the application.
 */
public class TestAndTarget {

	public static enum StartupVersion {
		VS_CONTROL,
		VS_1,
		VS_2,
		VS_3;

	}

	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("TestAndTarget");
	private static TestAndTarget instance;
	private SharedPreferences preferences;

	private TestAndTarget() {}

	private TestAndTarget(Context context) {
		preferences = context.getSharedPreferences("myCfx_target", Context.MODE_PRIVATE);
	}

	public static TestAndTarget getInstance(Context context) {
		if (instance == null) {
			instance = new TestAndTarget(context);
		}
		return instance;
	}

	/**
	 * Returns VS_2 on every call, whatever the preferences contain.
	 */
	public StartupVersion getStartupVersion() {
		return StartupVersion.VS_2;
	}

}
