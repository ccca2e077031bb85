/*
 * Drives the app in Robolectric tests. It starts SampleActivity, taps drawer rows and grid cells,
 * searches view trees for text and installs fake apps into the shadow package manager. Each UI
 * helper idles the main looper after acting, so tasks posted by the app, including results from
 * background threads, run before the caller asserts.
 */
package renrelin.iconpack.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the app in tests as a user would: starts it, picks drawer entries, waits for work. */
public class AppDriver {

    /**
     * setup runs the full create, start and resume sequence. The idle that follows runs what those
     * steps posted.
     */
    public static SampleActivity start() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task queued on the main looper. Without this, posted UI work never runs in a
        // paused looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position of a drawer list (navdrawer or navdrawer_bottom). */
    public static void pick(SampleActivity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // A null view is accepted, and position doubles as the row id passed to the click
        // listener.
        list.performItemClick(null, position, position);
        idle();
    }

    /** Lets the main looper run until condition holds, while background threads finish. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 20 ms, about 10 seconds. Each round idles first, so results posted
        // from background threads are seen before the condition is checked.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The items a sticky grid shows, headers and fillers left out. */
    public static List<Object> gridItems(StickyGridHeadersGridView grid) {
        List<Object> items = new ArrayList<Object>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Relies on the adapter returning null for header and filler slots, so only real items
            // are kept in grid order.
            if (adapter.getItem(i) != null) {
                items.add(adapter.getItem(i));
            }
        }
        return items;
    }

    public static void clickGridItem(StickyGridHeadersGridView grid, Object item) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compares by identity, so item must be the very object gridItems returned. i is a
            // position in the wrapped grid, which is what performItemClick expects.
            if (adapter.getItem(i) == item) {
                grid.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("not in the grid: " + item);
    }

    /** Whether a TextView under root shows text (a snackbar's message, say). */
    public static boolean showsText(View root, String text) {
        // Depth first, stopping at the first TextView whose whole text equals text. A partial
        // match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Installs an app with one activity answering ACTION_MAIN in the given categories. */
    public static void install(String packageName, String activity, String label, String... categories) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The shadow returns the activity's info, and its label becomes the app name seen by
        // queries and lists.
        pm.addActivityIfNotPresent(new ComponentName(packageName, activity)).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // CATEGORY_DEFAULT lets implicit ACTION_MAIN intents resolve. The added categories decide
        // whether launcher or home queries find the app.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) {
            filter.addCategory(category);
        }
        pm.addIntentFilterForActivity(new ComponentName(packageName, activity), filter);
    }
}
