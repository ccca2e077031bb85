/*
 * Calls IconApply.applyTheme for several launcher ids and checks the intent it starts. An
 * installed launcher gets an apply request, a broadcast followed by a launch, or a chooser. A
 * missing launcher or an unresolvable request falls back to a store page, or to a toast when
 * another package is tried.
 */
package com.dorletec.iconpack.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import renrelin.iconpack.activity.AppDriver;
import renrelin.iconpack.material.dream.R;

@RunWith(RobolectricTestRunner.class)
public class IconApplyTest {
    /**
     * Rebuilt before each test so started intents and broadcasts from one test never show up in
     * another.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Takes the started intent off the shadow's queue, so each call sees only the intent that this
     * applyTheme started, or null.
     */
    private Intent apply(int id) {
        new IconApply(activity, id).applyTheme();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStorePage(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + packageName, intent.getDataString());
    }

    @Test
    public void launchIntentDecidesBetweenApplyRequestAndStorePage() {
        // Before the install, id 14 has no launch intent, so only the store page for its package
        // opens.
        assertStorePage("com.kk.launcher", apply(14));
        // Once a launcher activity exists, the same id sends the apply request carrying this
        // package and the theme title.
        AppDriver.install("com.kk.launcher", "com.kk.launcher.Launcher", "KK", Intent.CATEGORY_LAUNCHER);
        Intent request = apply(14);
        assertEquals("com.kk.launcher.APPLY_ICON_THEME", request.getAction());
        assertEquals(activity.getPackageName(), request.getStringExtra("com.kk.launcher.theme.EXTRA_PKG"));
        assertEquals(activity.getString(R.string.theme_title), request.getStringExtra("com.kk.launcher.theme.EXTRA_NAME"));
    }

    @Test
    public void broadcastThenLaunchAndChooser() {
        // For id 10, the broadcast carrying this package goes first and the launcher's own
        // activity is then started.
        AppDriver.install("com.gau.go.launcherex", "com.gau.go.launcherex.GoLauncher", "GO", Intent.CATEGORY_LAUNCHER);
        Intent launched = apply(10);
        assertEquals("com.gau.go.launcherex", launched.getComponent().getPackageName());
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", broadcast.getAction());
        assertEquals(activity.getPackageName(), broadcast.getStringExtra("pkgname"));

        AppDriver.install("org.adw.launcher", "org.adw.launcher.Launcher", "ADW", Intent.CATEGORY_LAUNCHER);
        // For id 2, the request goes out wrapped in a chooser rather than started directly.
        Intent chooser = apply(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.adw.launcher.SET_THEME", request.getAction());
        assertEquals(activity.getPackageName(), request.getStringExtra("org.adw.launcher.theme.NAME"));
    }

    @Test
    public void activityNotFoundFallsBackToStorePageOrToast() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // A lone browser activity answers https VIEW intents. With checkActivities(true),
        // startActivity throws for any intent nothing resolves, so the fallbacks run while store
        // pages still open.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(activity.getApplication()).checkActivities(true);

        assertStorePage("com.dlto.atom.launcher", apply(5)); // its theme screen is not found
        assertStorePage("home.solo.launcher.free", apply(28)); // no launch intent, thrown as not found

        AppDriver.install("org.adwfreak.launcher", "org.adwfreak.launcher.Launcher", "ADW EX", Intent.CATEGORY_LAUNCHER);
        // Installing the other package still leaves the request unresolved. The store page for a
        // different package opens, and the toast names the launcher that was tried.
        assertStorePage("org.adw.launcher", apply(3)); // its chooser finds nothing: ADW is tried instead
        assertEquals("ADW EX is not installed!", ShadowToast.getTextOfLatestToast());
    }
}
