/*
 * Launches SampleActivity under Robolectric and prints its title, drawer entries and the texts of
 * its home and apply lists. The static helpers entries and texts are also called by
 * SampleActivityTest and WallpaperTest. They read list contents straight from the adapters, so the
 * results do not depend on which rows are laid out on screen.
 */
package renrelin.iconpack.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.iconpack.info.MenuItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renrelin.iconpack.material.dream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (SampleActivity: create, start, resume, visible) and prints what
 * its screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs tasks posted to the main looper, so lists filled by posted work are
        // populated before being printed.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title:       " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Drawer:      " + entries((ListView) activity.findViewById(R.id.navdrawer))
                + " " + entries((ListView) activity.findViewById(R.id.navdrawer_bottom)));
        System.out.println("Home list:   " + texts((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.theme_name));
        System.out.println("Apply list:  " + texts((RecyclerView) activity.findViewById(R.id.launcher_list), R.id.launcher_title));
    }

    /**
     * Uses menuText for MenuItemInfo items and String.valueOf for anything else, so a null item
     * becomes "null". An empty adapter gives an empty list, and a ListView with no adapter throws.
     */
    static List<String> entries(ListView list) {
        List<String> entries = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            entries.add(item instanceof MenuItemInfo ? ((MenuItemInfo) item).menuText : String.valueOf(item));
        }
        return entries;
    }

    /** The text that each row of the list shows in the view textId, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<String>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates a new holder for each position with that position's view type and binds it
            // as the RecyclerView would. An adapter with several view types is therefore handled,
            // and a row whose layout lacks textId fails with an exception.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
