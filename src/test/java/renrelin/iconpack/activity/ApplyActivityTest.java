/*
 * Tests the launcher list on the home screen and ApplyActivity. It checks that installed launchers
 * sort first with their marker and color, that a tap passes the position extra, and that the intro
 * cards match LauncherInfo. It also checks the floating button's apply request or not-installed
 * dialog, and that the back arrow closes the screen.
 */
package renrelin.iconpack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.info.LauncherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import renrelin.iconpack.material.dream.R;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
    /**
     * Launcher positions, used both as the "position" extra and as LauncherInfo indices.
     */
    private static final int ADW = 2;
    private static final int NOVA = 24;

    /**
     * Both HOME and LAUNCHER categories, so the app counts as an installed launcher.
     */
    private static void installNova() {
        AppDriver.install("com.teslacoilsw.launcher", "com.teslacoilsw.launcher.NovaLauncher", "Nova",
                Intent.CATEGORY_HOME, Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Idles after setup so work posted during creation has run before views are read.
     */
    private static ApplyActivity open(Intent intent) {
        ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
        AppDriver.idle();
        return activity;
    }

    private static ApplyActivity open(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return open(intent);
    }

    @Test
    public void applyListPutsInstalledLaunchersFirst() {
        installNova();
        SampleActivity activity = AppDriver.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.launcher_list);
        // One title per row of the list.
        List<String> titles = StartApp.texts(list, R.id.launcher_title);
        assertEquals(27, titles.size());
        // The installed launcher moves to the front, and the rest keep their usual order.
        assertEquals(Arrays.asList("Nova Launcher", "M Launcher", "Action Launcher"), titles.subList(0, 3));
        // Not every launcher that LauncherInfo knows is listed, and this title is expected to be
        // absent.
        assertFalse(titles.contains("Holo Launcher"));
        // Binding into fresh holders reads a row's views whatever part of the list is laid out.
        RecyclerView.ViewHolder nova = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(nova, 0);
        assertEquals(View.VISIBLE, nova.itemView.findViewById(R.id.launcher_install_image).getVisibility());
        // An installed row shows its marker and takes its title color from LauncherInfo.
        assertEquals(new LauncherInfo(activity, NOVA).color,
                ((TextView) nova.itemView.findViewById(R.id.launcher_title)).getCurrentTextColor());
        RecyclerView.ViewHolder other = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(other, 1);
        // An uninstalled row hides the marker instead of leaving empty space.
        assertEquals(View.GONE, other.itemView.findViewById(R.id.launcher_install_image).getVisibility());
    }

    @Test
    public void tapOpensTheLauncherScreenWithItsCards() {
        SampleActivity home = AppDriver.start();
        // Drawer row 1 shows the launcher list.
        AppDriver.pick(home, R.id.navdrawer, 1);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.launcher_list);
        // With nothing installed, adapter position 2 is launcher 2, as the extra asserted below
        // confirms.
        list.findViewHolderForAdapterPosition(ADW).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ADW, intent.getIntExtra("position", -1));

        // Opens the screen with the intent the tap produced, as real navigation would.
        ApplyActivity activity = open(intent);
        LauncherInfo adw = new LauncherInfo(activity, ADW);
        assertEquals("ADW Launcher",
                ((CollapsingToolbarLayout) activity.findViewById(R.id.apply_collapsing_toolbar)).getTitle());
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.apply_launcher_introduce_view);
        // An uninstalled launcher gets the not-installed card first, followed by four information
        // cards.
        assertEquals(Arrays.asList(activity.getString(R.string.uninstalled_launcher_introduce_title),
                activity.getString(R.string.launcher_introduce_info_about_title),
                activity.getString(R.string.launcher_introduce_info_how_to_use_title),
                activity.getString(R.string.launcher_introduce_info_change_wallpaper_title),
                activity.getString(R.string.launcher_introduce_info_change_folder_title)),
                StartApp.texts(cards, R.id.introduce_title));
        assertEquals(Arrays.asList(activity.getString(R.string.uninstalled_launcher_introduce_content),
                adw.aboutLauncherContent, adw.howToUseLauncherContent, adw.changeWallpaperContent,
                adw.changeFoldersContent), StartApp.texts(cards, R.id.introduce_content));
    }

    @Test
    public void withoutPositionShowsTheFirstLauncher() {
        // With no extra, position 0 is shown. Card 2 is the how-to-use card because card 0 is the
        // not-installed notice.
        ApplyActivity activity = open(new Intent());
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.apply_launcher_introduce_view);
        assertEquals(new LauncherInfo(activity, 0).howToUseLauncherContent,
                StartApp.texts(cards, R.id.introduce_content).get(2));
    }

    @Test
    public void lastLauncherOpensItsScreen() {
        // 31 is the highest position used here, and its icon must still load.
        ApplyActivity activity = open(31);
        assertNotNull(((ImageView) activity.findViewById(R.id.apply_launcher_icon)).getDrawable());
    }

    @Test
    public void installedLauncherButtonSendsItsApplyRequest() {
        installNova();
        ApplyActivity activity = open(NOVA);
        // For an installed launcher the button sends the apply request directly, with no dialog.
        activity.findViewById(R.id.apply_fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", intent.getAction());
        assertEquals(activity.getPackageName(),
                intent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
    }

    @Test
    public void missingLauncherButtonOpensApplyDialog() {
        // Nothing installed, so the button opens a dialog titled with the launcher's name.
        ApplyActivity activity = open(NOVA);
        activity.findViewById(R.id.apply_fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Nova Launcher not installed",
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Cancel only dismisses the dialog, so no activity is started.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second tap builds a new dialog, and getLatestAlertDialog returns that one.
        activity.findViewById(R.id.apply_fab).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.button_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // OK opens the store page, whose id query is the launcher's package.
        assertEquals("com.teslacoilsw.launcher", store.getData().getQueryParameter("id"));
    }

    @Test
    public void backArrowClosesTheScreen() {
        ApplyActivity activity = open(ADW);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.apply_toolbar);
        // The navigation arrow is the toolbar's ImageButton child, and clicking it finishes the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
