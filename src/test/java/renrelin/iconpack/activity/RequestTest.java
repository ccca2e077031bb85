/*
 * Tests the request section. Fake apps are installed, drawer row 4 is opened and the test waits
 * for the asynchronous app list. It checks which apps are listed, the selection toggle, the email
 * with its zip and appfilter, and two timing cases: a load that finishes while the app is in the
 * background, and leaving before the loaded list is shown.
 */
package renrelin.iconpack.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorletec.iconpack.fragment.IconsFragment;
import com.dorletec.iconpack.pkrequestmanager.AppInfo;
import com.dorletec.iconpack.pkrequestmanager.PkRequestManager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import renrelin.iconpack.material.dream.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * Kept so tests can pause, stop, restart and resume the activity.
     */
    private ActivityController<SampleActivity> controller;
    private SampleActivity activity;
    private StickyGridHeadersGridView grid;
    private ProgressWheel wheel;

    @Before
    public void setUp() throws Exception {
        AppDriver.install("com.example.zeta", "com.example.zeta.Main", "Zeta", Intent.CATEGORY_LAUNCHER);
        AppDriver.install("com.example.alpha", "com.example.alpha.Main", "Alpha", Intent.CATEGORY_LAUNCHER);
        // This package is already covered by the appfilter, so the list leaves it out, as the
        // first test asserts.
        AppDriver.install("com.whatsapp", "com.whatsapp.Main", "WhatsApp", Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(SampleActivity.class).setup();
        activity = controller.get();
        // Drawer row 4 opens the request section and starts loading the list.
        AppDriver.pick(activity, R.id.navdrawer, 4);
        grid = (StickyGridHeadersGridView) activity.findViewById(R.id.request_icon_list_view);
        wheel = (ProgressWheel) activity.findViewById(R.id.progress_wheel);
    }

    private void waitForList() throws Exception {
        // Ready only when loading has stopped and the grid has an adapter.
        AppDriver.waitFor(() -> !wheel.isSpinning() && grid.getAdapter() != null);
    }

    private AppInfo app(String name) {
        for (Object item : AppDriver.gridItems(grid)) {
            if (((AppInfo) item).getName().equals(name)) {
                return (AppInfo) item;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private boolean shownSelected(AppInfo app) {
        int position = AppDriver.gridItems(grid).indexOf(app);
        // Positions from gridItems match the wrapped adapter, which has no headers. A freshly
        // built cell reflects the current selection state.
        View cell = ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter().getView(position, null, grid);
        return cell.findViewById(R.id.request_checked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void requestListsTheInstalledAppsTheAppfilterLacks() throws Exception {
        waitForList();
        List<String> names = new ArrayList<String>();
        for (Object item : AppDriver.gridItems(grid)) {
            names.add(((AppInfo) item).getName());
        }
        // Sorted by label, and the app under test is listed under its theme title.
        assertEquals(Arrays.asList("Alpha", activity.getString(R.string.theme_title), "Zeta"), names);
    }

    @Test
    public void tappingAnAppTogglesItsSelection() throws Exception {
        waitForList();
        AppInfo alpha = app("Alpha");
        // Each tap flips the selection, and the check mark follows it.
        AppDriver.clickGridItem(grid, alpha);
        assertTrue(alpha.isSelected());
        assertTrue(shownSelected(alpha));
        AppDriver.clickGridItem(grid, alpha);
        assertFalse(alpha.isSelected());
        assertFalse(shownSelected(alpha));
    }

    @Test
    public void buttonSendsTheSelectedAppsByEmail() throws Exception {
        waitForList();
        AppDriver.clickGridItem(grid, app("Alpha"));
        AppDriver.clickGridItem(grid, app("Zeta"));
        // The zip and the email are prepared off the main thread, so the chooser is awaited rather
        // than read at once.
        activity.findViewById(R.id.fab).performClick();
        final Intent[] chooser = new Intent[1];
        // The lambda needs a final variable, so the one-slot array carries the intent out of it.
        AppDriver.waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent email = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"requests@studio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Icons Request: " + activity.getPackageName(), email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("These apps are missing on my phone:\n\nAlpha\ncom.example.alpha/com.example.alpha.Main\n"));
        assertTrue(body.contains("Zeta\ncom.example.zeta/com.example.zeta.Main\n"));

        // Files go under external storage in mytheme/.icon_request.
        File dir = new File(Environment.getExternalStorageDirectory(), "mytheme/.icon_request");
        File zip = new File(dir, "IconRequest.zip");
        assertEquals(Uri.fromFile(zip), email.getParcelableExtra(Intent.EXTRA_STREAM));
        List<String> entries = new ArrayList<String>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                entries.add(entry.getName());
            }
        }
        // Icons come first in list order, and appfilter.xml is added last.
        assertEquals(Arrays.asList("com_example_alpha.png", "com_example_zeta.png", "appfilter.xml"), entries);
        String appfilter = new String(Files.readAllBytes(new File(dir, "appfilter.xml").toPath()), "UTF-8");
        assertTrue(appfilter.contains("<item component=\"ComponentInfo{com.example.zeta/com.example.zeta.Main}\" drawable=\"com_example_zeta\"/>"));
    }

    @Test
    public void listLoadedWhileTheAppIsInTheBackgroundShowsOnReturn() throws Exception {
        // Stopped before the load finishes. The wait then confirms the list has loaded while the
        // activity is in the background.
        controller.pause().stop();
        AppDriver.waitFor(() -> PkRequestManager.getInstance(activity).getApps() != null);
        // Coming back must show the three loaded apps.
        controller.restart().resume();
        waitForList();
        assertEquals(3, AppDriver.gridItems(grid).size());
    }

    @Test
    public void leavingBeforeTheLoadedListIsShownOpensIcons() throws Exception {
        // Polls until the list has loaded and the main looper has a task pending, meaning its UI
        // update is posted but has not run yet.
        for (int i = 0; i < 500 && (PkRequestManager.getInstance(activity).getApps() == null
                || shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.sleep(20);
        }
        assertFalse("the list's UI task is posted", shadowOf(Looper.getMainLooper()).isIdle());
        ((ListView) activity.findViewById(R.id.navdrawer)).performItemClick(null, 2, 2);
        activity.getSupportFragmentManager().executePendingTransactions();
        AppDriver.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof IconsFragment);
    }
}
