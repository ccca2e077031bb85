/*
 * Robolectric tests that drive SampleActivity through its home, apply, drawer, dialog, contact and
 * back-button paths. Each test gets a fresh activity from AppDriver.start and picks drawer entries
 * with AppDriver.pick(activity, listId, position). Results are read back from the toolbar title,
 * view visibility, started intents, shown dialogs and toasts. No state is shared between tests.
 * The static helpers title, storePageOpened and background only read from the activity or a row
 * they are given. List contents come from StartApp.entries and StartApp.texts, so they are
 * compared as the adapters hold them and not only as laid out on screen.
 */
package renrelin.iconpack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renrelin.iconpack.activity.AppDriver.pick;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.iconpack.fragment.ContactFragment;
import com.dorletec.iconpack.info.GridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renrelin.iconpack.material.dream.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    /**
     * Sections set the toolbar title when they become active, so this is how the tests tell which
     * section is showing.
     */
    private static String title(SampleActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Takes the next intent from the shadow's queue of started activities, so calls must follow
     * clicks one for one and in the same order. If a click started nothing, there is no intent to
     * read and the call fails. It returns the "id" query parameter of the VIEW intent's data.
     */
    private static String storePageOpened(SampleActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().getQueryParameter("id");
    }

    @Test
    public void startShowsHome() {
        SampleActivity activity = AppDriver.start();
        assertEquals(activity.getString(R.string.theme_title), title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.apply_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_setting).getVisibility());
        // Exactly one animation is attached to this view once the activity is up.
        assertEquals(1, shadowOf(activity.findViewById(R.id.google_music)).getAnimations().size());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Six rows are expected in this order, read by binding every adapter position, including
        // rows not laid out on screen.
        assertEquals(Arrays.asList("Pixel UI", "Gold Icons Pro", "Win10 Colors", "AnimalUnion", "Metal Icon Pack", "Flat UI"),
                StartApp.texts(list, R.id.theme_name));
        // the header stands over the list: its first item starts below it, and it scrolls with it
        View header = activity.findViewById(R.id.recycler_header);
        assertTrue(header.getHeight() > 0);
        // The first item is offset by exactly the header's height. For example, a 56-pixel header
        // puts item 0's top at 56.
        assertEquals(header.getHeight(), list.findViewHolderForAdapterPosition(0).itemView.getTop());
        // Scrolling the list by 40 pixels must move the header up by the same amount, giving a
        // translationY of -40.
        list.scrollBy(0, 40);
        assertEquals(-40f, header.getTranslationY(), 0f);
    }

    @Test
    public void storeLinksOpenThePackagesPages() {
        SampleActivity activity = AppDriver.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Position 1 is "Gold Icons Pro" in the list checked by startShowsHome, and it opens the
        // store page for that package.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("renrelin.iconpack.a1.gold", storePageOpened(activity));
        activity.findViewById(R.id.muzei_card).performClick();
        assertEquals("me.craftsapp.nlauncher.pro", storePageOpened(activity));
        activity.findViewById(R.id.rate_card).performClick();
        // The rate card and the bottom drawer's entry 0 ("Rate") both open this app's own store
        // page, found by its package name.
        assertEquals(activity.getPackageName(), storePageOpened(activity));
        pick(activity, R.id.navdrawer_bottom, 0);
        assertEquals(activity.getPackageName(), storePageOpened(activity));
    }

    @Test
    public void homeButtonSwitchesToApply() {
        SampleActivity activity = AppDriver.start();
        // The floating button leaves home for the Apply section without going through the drawer.
        activity.findViewById(R.id.fabButton).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.apply_content).getVisibility());
        assertEquals("Apply", title(activity));
    }

    @Test
    public void drawerPickHighlightsRowAndShowsSection() {
        SampleActivity activity = AppDriver.start();
        ListView drawer = (ListView) activity.findViewById(R.id.navdrawer);
        // The main drawer and the bottom drawer are separate ListViews. Positions passed to pick
        // index into these lists: entry 1 is Apply, and bottom entry 1 is What's new.
        assertEquals(Arrays.asList("Home", "Apply", "Icons", "Wallpapers", "Request"), StartApp.entries(drawer));
        assertEquals(Arrays.asList("Rate", "What's new", "Contact", "Donate"),
                StartApp.entries((ListView) activity.findViewById(R.id.navdrawer_bottom)));
        pick(activity, R.id.navdrawer, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.apply_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals("Apply", title(activity));
        int selected = activity.getResources().getColor(R.color.menu_selected);
        // Passing a null convertView makes the adapter build a fresh row, so its background shows
        // the adapter's current selection and not a recycled view. The selected row gets
        // menu_selected and the others are transparent.
        assertEquals(selected, background(drawer.getAdapter().getView(1, null, drawer)));
        assertEquals(Color.TRANSPARENT, background(drawer.getAdapter().getView(0, null, drawer)));
        pick(activity, R.id.navdrawer, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals(activity.getString(R.string.theme_title), title(activity));
    }

    /**
     * Casts the row background to ColorDrawable, so a row with any other kind of background fails
     * the test with a ClassCastException.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void whatsNewShowsNewIconsAndChangeLog() throws Exception {
        SampleActivity activity = AppDriver.start();
        pick(activity, R.id.navdrawer_bottom, 1);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both grid items are GridItem instances. The first carries the whatsapp drawable and the
        // second carries the "New Icons" category.
        List<Object> icons = AppDriver.gridItems((StickyGridHeadersGridView) dialog.findViewById(R.id.added_icons_gridview));
        assertEquals(2, icons.size());
        assertEquals("whatsapp", ((GridItem) icons.get(0)).getDrawableName());
        assertEquals("New Icons", ((GridItem) icons.get(1)).getCategory());
        WebView changeLog = (WebView) dialog.findViewById(R.id.changelog_webview);
        assertEquals("file:///android_asset/change_log.html", shadowOf(changeLog).getLastLoadedUrl());
    }

    @Test
    public void backClosesDrawerThenReturnsHomeThenFinishes() {
        SampleActivity activity = AppDriver.start();
        pick(activity, R.id.navdrawer, 1);
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so it is fully open at once. The back press then
        // starts an animated close, which the loop below drives by hand.
        drawerLayout.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // Twenty 50 ms steps advance the main looper clock by one second. computeScroll is called
        // after each step because the drawer's settle animation only advances when computeScroll
        // runs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawerLayout.computeScroll();
        }
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        // The first back press only closes the drawer and leaves the section unchanged. The second
        // returns to home, and only the third finishes the activity.
        assertEquals("Apply", title(activity));
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.apply_content).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactShowsTheContactScreen() {
        SampleActivity activity = AppDriver.start();
        pick(activity, R.id.navdrawer_bottom, 2);
        // The contact screen is a fragment placed in fragment_layout, and home_content is hidden
        // while it shows. Back then returns to home instead of finishing.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof ContactFragment);
        assertEquals("Contact", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals(Arrays.asList("Web site", "Blog"), StartApp.entries((ListView) activity.findViewById(R.id.web_list_view)));
        assertEquals(Arrays.asList("Google+", "Twitter"),
                StartApp.entries((ListView) activity.findViewById(R.id.social_media_list_view)));
        assertNotNull(activity.findViewById(R.id.email_edit_text));
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content).getVisibility());
    }

    @Test
    public void donateShowsTheChosenAmount() {
        SampleActivity activity = AppDriver.start();
        pick(activity, R.id.navdrawer_bottom, 3);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Four amounts are offered. Index 2 is the third amount, and confirming it should toast
        // "$5" once AppDriver.idle has let pending work run.
        assertEquals(4, dialog.getItems().size());
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("$5", ShadowToast.getTextOfLatestToast());
    }
}
