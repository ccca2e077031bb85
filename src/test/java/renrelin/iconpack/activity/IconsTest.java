/*
 * Tests the Icons drawer section. It checks the tab titles, that each page's grid fills after its
 * asynchronous load, that icons reload after leaving and returning, and that tab taps and pager
 * swipes stay in step. It also checks the icon preview dialog and that MyActivity lists every icon
 * under numbered sections.
 */
package renrelin.iconpack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static renrelin.iconpack.activity.AppDriver.gridItems;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.customview.RealDialog;
import com.dorletec.iconpack.info.GridItem;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import renrelin.iconpack.material.dream.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    /**
     * Drawer row 2 opens the Icons section.
     */
    private static SampleActivity openIcons() {
        SampleActivity activity = AppDriver.start();
        AppDriver.pick(activity, R.id.navdrawer, 2);
        return activity;
    }

    /** The grid of a page of the Icons section, once it is filled. */
    private static StickyGridHeadersGridView page(SampleActivity activity, int position) throws Exception {
        // Pager pages are looked up by the "android:switcher:<pagerId>:<position>" tag. A page far
        // from the current one may not exist yet, so callers move the pager first.
        final View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
        // The progress wheel stops spinning when a page's load has finished and its grid is
        // filled.
        AppDriver.waitFor(() -> !((ProgressWheel) root.findViewById(R.id.progress_wheel)).isSpinning());
        return (StickyGridHeadersGridView) root.findViewById(R.id.icon_grid);
    }

    private static List<String> names(StickyGridHeadersGridView grid) {
        List<String> names = new ArrayList<String>();
        for (Object item : gridItems(grid)) {
            // Grid items are GridItem objects, compared here by drawable name.
            names.add(((GridItem) item).getDrawableName());
        }
        return names;
    }

    private static ViewGroup tabs(SampleActivity activity) {
        // Child 0 of the tab layout is the strip holding one TextView per tab, in page order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
    }

    @Test
    public void iconsSectionShowsEightTabsAndTheirIcons() throws Exception {
        SampleActivity activity = openIcons();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs(activity).getChildCount(); i++) {
            titles.add(((TextView) tabs(activity).getChildAt(i)).getText().toString());
        }
        // Titles are expected in upper case.
        assertEquals(Arrays.asList("NEW", "APPS", "GAMES", "GOOGLE", "SYSTEM", "MISC", "APP DRAWER", "CALENDAR"), titles);
        assertEquals(Arrays.asList("whatsapp", "telegram"), names(page(activity, 0)));
        assertEquals(Arrays.asList("facebook", "twitter", "instagram", "spotify", "bbc_news", "booking"),
                names(page(activity, 1)));
    }

    @Test
    public void iconsShowAgainAfterLeavingTheSection() throws Exception {
        SampleActivity activity = openIcons();
        // The first load finishes before the section is left. Drawer row 3 replaces the section,
        // and row 2 rebuilds it, which must load the icons again.
        page(activity, 0);
        AppDriver.pick(activity, R.id.navdrawer, 3);
        AppDriver.pick(activity, R.id.navdrawer, 2);
        assertEquals(Arrays.asList("whatsapp", "telegram"), names(page(activity, 0)));
    }

    @Test
    public void tabTapAndSwipeChangePageAndUnderlinedTab() throws Exception {
        SampleActivity activity = openIcons();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // A tab tap must move the pager, and setting the pager must move the selected tab. Exactly
        // one tab is selected each time.
        tabs(activity).getChildAt(2).performClick();
        AppDriver.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs(activity).getChildAt(2).isSelected());
        assertFalse(tabs(activity).getChildAt(0).isSelected());
        pager.setCurrentItem(7);
        AppDriver.idle();
        assertTrue(tabs(activity).getChildAt(7).isSelected());
        assertFalse(tabs(activity).getChildAt(2).isSelected());
        // calendar_31 is listed but has no drawable: it is left out
        assertEquals(Arrays.asList("calendar_1", "calendar_2"), names(page(activity, 7)));
    }

    @Test
    public void tappingAnIconOpensItsPreview() throws Exception {
        SampleActivity activity = openIcons();
        StickyGridHeadersGridView grid = page(activity, 0);
        // Taps the second item. Its preview shows the title at once and loads the image
        // asynchronously, hence the wait.
        AppDriver.clickGridItem(grid, gridItems(grid).get(1));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RealDialog);
        assertEquals("telegram", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        AppDriver.waitFor(() -> ((ImageView) dialog.findViewById(R.id.iconview)).getDrawable() != null);
        // The close button must dismiss the dialog.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myActivityShowsEveryIconUnderItsCategory() throws Exception {
        // Started by explicit class name in the app's package, as an external caller would.
        Intent byName = new Intent().setClassName("renrelin.iconpack.material.dream", "renrelin.iconpack.activity.MyActivity");
        MyActivity activity = Robolectric.buildActivity(MyActivity.class, byName).setup().get();
        final StickyGridHeadersGridView grid = (StickyGridHeadersGridView) activity.findViewById(R.id.asset_grid);
        // The adapter is set only once the background load finishes.
        AppDriver.waitFor(() -> grid.getAdapter() != null);
        List<Object> items = gridItems(grid);
        // 20 icons in sections numbered 1 to 10, with calendar_2 last, in section 10.
        assertEquals(20, items.size());
        assertEquals(1, ((GridItem) items.get(0)).getSection());
        assertEquals(10, ((GridItem) items.get(19)).getSection());
        assertEquals("calendar_2", ((GridItem) items.get(19)).getDrawableName());
        StickyGridHeadersBaseAdapterWrapper adapter = (StickyGridHeadersBaseAdapterWrapper) grid.getAdapter();
        // One header per section, and header 3 is expected to show "B".
        assertEquals(10, adapter.getWrappedAdapter().getNumHeaders());
        assertEquals("B", ((TextView) adapter.getWrappedAdapter().getHeaderView(3, null, grid)).getText().toString());
    }
}
