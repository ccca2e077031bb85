/*
 * Runs PkRequestManager end to end without a filter. It installs fake apps, loads the list
 * asynchronously while recording listener events, then checks the order, the exclusions and a
 * repeated load. It then selects one app and checks the email intent and the files written to a
 * temporary folder.
 */
package com.dorletec.iconpack.pkrequestmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renrelin.iconpack.activity.AppDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PkRequestManagerTest {
    /**
     * Gives the manager a save location that is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsEveryLauncherAppWithoutFilterAndSendsOnlyTheSelected() throws Exception {
        AppDriver.install("com.whatsapp", "com.whatsapp.Main", "WhatsApp", Intent.CATEGORY_LAUNCHER);
        AppDriver.install("com.example.beta", "com.example.beta.Main", "beta", Intent.CATEGORY_LAUNCHER);
        // Answers only CATEGORY_HOME, so a query for launcher apps never returns it.
        AppDriver.install("com.example.home", "com.example.home.Home", "Home only", Intent.CATEGORY_HOME);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PkRequestManager manager = PkRequestManager.getInstance(activity);
        // With createAppfilter on, appfilter.xml is written. No zip is requested, so the email
        // carries no attachment.
        manager.setSettings(new RequestSettings.Builder().addEmailAddress("icons@example.org")
                .saveLocation(folder.getRoot().getPath()).createAppfilter(true).build());
        final List<String> heard = new ArrayList<String>();
        manager.addAppLoadListener(new AppLoadListener() {
            public void onAppPreload() {
                heard.add("preload");
            }

            public void onAppLoading(int amount, int loaded) {
                heard.add(loaded + "/" + amount);
            }

            public void onAppLoaded() {
                heard.add("loaded");
            }
        });
        // Loading runs off the main thread. waitFor idles the main looper so the listener calls
        // posted there are delivered.
        manager.loadAppsIfEmptyAsync();
        AppDriver.waitFor(() -> heard.contains("loaded"));
        // Progress is reported once per app as loaded/amount. The count of 3 includes the app
        // under test, which is why its own title is among the names.
        assertEquals(Arrays.asList("preload", "1/3", "2/3", "3/3", "loaded"), heard);
        List<AppInfo> apps = manager.getApps();
        List<String> names = new ArrayList<String>();
        for (AppInfo app : apps) {
            names.add(app.getName());
        }
        // sorted by name; no filterDefined, so WhatsApp is listed; a home-only app is not
        assertEquals(Arrays.asList("beta", "Material Dream", "WhatsApp"), names);
        // A second call with the list already loaded must do nothing. The sleep gives any stray
        // thread time to report before the count is checked.
        manager.loadAppsIfEmptyAsync(); // loaded already: nothing is heard again
        Thread.sleep(200);
        assertEquals(5, heard.size());

        // Index 2 is the third app in name order. Only this app is selected, so only it reaches
        // the email and the files.
        apps.get(2).setSelected(true);
        // The manager starts the email chooser from this activity.
        manager.setActivity(activity);
        manager.sendRequestAsync();
        AppDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is a chooser that wraps the email in EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Each selected app adds its label, its flattened component and a blank line.
        assertEquals("WhatsApp\ncom.whatsapp/com.whatsapp.Main\n\n", email.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(email.getParcelableExtra(Intent.EXTRA_STREAM)); // no zip asked for
        // The icon file is named after the package with dots turned into underscores, and icons
        // are written only for selected apps.
        assertEquals(Arrays.asList("appfilter.xml", "com_whatsapp.png"), sorted(folder.getRoot().list()));
        String appfilter = new String(Files.readAllBytes(new File(folder.getRoot(), "appfilter.xml").toPath()), "UTF-8");
        assertEquals("<resources>\n    <item component=\"ComponentInfo{com.whatsapp/com.whatsapp.Main}\" drawable=\"com_whatsapp\"/>\n</resources>\n",
                appfilter);
        assertFalse(appfilter.contains("beta"));
        assertTrue(new File(folder.getRoot(), "com_whatsapp.png").length() > 0);
    }

    /**
     * Sorts in place because File.list gives no guaranteed order.
     */
    private static List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
