/*
 * Holds a static helper that opens a store details page by starting a VIEW intent on a fixed URL
 * with the package name appended.
 */
package com.dorletec.iconpack.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers shared by the screens.
 */
public class RuiUtils {

	/**
	 * Opens the Google Play page of the given package, the same address IconApply opens for a
	 * launcher that is not installed.
	 */
	public static void openPlayStore(Context context, String packageName) {
		// The literal action equals Intent.ACTION_VIEW, which IconApplyTest checks on store-page
		// intents.
		context.startActivity(new Intent(
				"android.intent.action.VIEW",
				Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	}
}
