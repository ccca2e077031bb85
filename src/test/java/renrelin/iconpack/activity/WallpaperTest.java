/*
 * Robolectric tests for the Wallpapers section of SampleActivity and for WallpaperPreviewActivity.
 * setUp deletes the saved copy of forest.jpg, starts the app and picks drawer entry 3, so every
 * test begins on the wallpaper grid with nothing saved. Whether that file exists decides whether
 * the preview shows its download button or its apply button. openPreview taps the first wallpaper
 * and builds the preview from the intent that the tap started, then waits for the image and opens
 * the button menu. click taps a button and waits until the given message appears in the preview.
 */
package renrelin.iconpack.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.iconpack.fragment.BitmapUtils;
import com.dorletec.iconpack.fragment.WallpaperFragment;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renrelin.iconpack.material.dream.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private SampleActivity home;
    /**
     * This is the file that download writes and that apply needs. Tests create or delete it to
     * choose which preview button shows.
     */
    private final File saved = new File(BitmapUtils.WALLPAPER_PATH, "forest.jpg");

    @Before
    public void setUp() {
        // Deleting first keeps a file left by an earlier test from showing the apply button.
        // Deleting a missing file just returns false.
        saved.delete();
        home = AppDriver.start();
        AppDriver.pick(home, R.id.navdrawer, 3);
    }

    /**
     * Reads the grid from whichever WallpaperFragment is currently in fragment_layout, so it also
     * works after the fragment has been replaced.
     */
    private RecyclerView grid() {
        return ((WallpaperFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_layout))
                .wallpaperRecyclerView;
    }

    private static int columns(RecyclerView grid) {
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }

    /**
     * Taps the first wallpaper and opens the preview it starts; once the wallpaper is loaded, opens
     * the button menu as a user would.
     */
    private WallpaperPreviewActivity openPreview() throws Exception {
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap only records the started intent, so the preview activity is built here from that
        // intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        final WallpaperPreviewActivity preview =
                Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();
        // Waits until the preview's image has become a BitmapDrawable, meaning the wallpaper has
        // loaded. The one-second idles before and after opening the menu let posted UI work run.
        AppDriver.waitFor(() -> ((ImageView) preview.findViewById(R.id.wallpaper_preview)).getDrawable()
                instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((FloatingActionMenu) preview.findViewById(R.id.menu_down)).open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return preview;
    }

    private static void click(WallpaperPreviewActivity preview, int id, final String message) throws Exception {
        preview.findViewById(id).performClick();
        // The message is searched for in the whole decor view, so it is found wherever in the
        // window it appears.
        final View root = preview.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.showsText(root, message));
    }

    @Test
    public void wallpapersSectionShowsTheWallpapersInTwoColumns() {
        assertEquals(Arrays.asList("forest", "ocean", "sunset"), StartApp.texts(grid(), R.id.wallpaper_name));
        assertEquals(2, columns(grid()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_setting).getVisibility());
    }

    @Test
    public void columnChoiceSwitchesTheGridAndIsRemembered() {
        home.findViewById(R.id.menu_setting).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The choices are "1", "2" and "3", so index 2 selects three columns.
        assertEquals(Arrays.asList("1", "2", "3"), dialog.getItems());
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(3, columns(grid()));
        // Leaving for Home and coming back replaces the fragment. Still finding three columns
        // shows the choice is kept outside the fragment instance.
        AppDriver.pick(home, R.id.navdrawer, 0);
        AppDriver.pick(home, R.id.navdrawer, 3);
        assertEquals(3, columns(grid()));
    }

    @Test
    public void tappingAWallpaperOpensItsPreview() throws Exception {
        WallpaperPreviewActivity preview = openPreview();
        Intent intent = preview.getIntent();
        // The first grid entry is forest, so the preview receives its asset URL and name as
        // extras.
        assertEquals("assets://wallpapers/forest.jpg", intent.getStringExtra("wallpaperUrl"));
        assertEquals("forest", intent.getStringExtra("wallpaperName"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fab_download).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.fab_apply).getVisibility());
    }

    @Test
    public void downloadSavesTheWallpaperWithPermission() throws Exception {
        // Permission is granted before opening, so the download proceeds without a permission
        // request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperPreviewActivity preview = openPreview();
        click(preview, R.id.fab_download, preview.getString(R.string.download_wallpaper_success));
        assertTrue(saved.length() > 0);
        assertEquals(View.GONE, preview.findViewById(R.id.fab_download).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fab_apply).getVisibility());
        // A second preview of the same wallpaper shows the apply button from the start, because
        // the file saved by the first one now exists.
        WallpaperPreviewActivity again = openPreview();
        assertEquals(View.VISIBLE, again.findViewById(R.id.fab_apply).getVisibility());
    }

    @Test
    public void downloadWithoutPermissionAsksAndRefusedWritesNothing() throws Exception {
        WallpaperPreviewActivity preview = openPreview();
        preview.findViewById(R.id.fab_download).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The recorded request is answered as denied by calling the callback directly with its own
        // request code and permissions. The expected outcome is a toast and no file written.
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(preview.getString(R.string.permission_downloadwallpaper_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
    }

    @Test
    public void applySetsTheSystemWallpaper() throws Exception {
        // An empty file in the wallpaper directory is enough for the preview to offer apply.
        // createNewFile returns true because setUp deleted any earlier copy.
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        WallpaperPreviewActivity preview = openPreview();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fab_apply).getVisibility());
        click(preview, R.id.fab_apply, preview.getString(R.string.setting_wall_success));
        // The shadow WallpaperManager keeps the bitmap that was set, so a non-null system bitmap
        // proves apply reached it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void backButtonClosesThePreview() throws Exception {
        WallpaperPreviewActivity preview = openPreview();
        preview.findViewById(R.id.fab_back).performClick();
        assertTrue(preview.isFinishing());
    }
}
