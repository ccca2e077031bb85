/*
 * Loads the icon catalogue from the drawable XML resource on a worker thread and shows it in a
 * grid grouped by category headers. parserItems fills mGridList and gives each item a section
 * number. Only after it returns does the UI thread stop the progress wheel and attach a
 * StickyGridAdapter, so the adapter never sees a half-filled list.
 */
package renrelin.iconpack.activity;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.dorletec.iconpack.adapter.StickyGridAdapter;
import com.dorletec.iconpack.info.GridItem;

import renrelin.iconpack.material.dream.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyActivity extends Activity {

    private StickyGridHeadersGridView mGridView;
    /**
     * One worker thread, so parsing runs once off the UI thread; onDestroy shuts it down.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    private List<GridItem> mGridList = new ArrayList<GridItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_main);
		mGridView = (StickyGridHeadersGridView) findViewById(R.id.asset_grid);
        mGridView.setStickyHeaderIsTranscluent(true);
        // Headers scroll away with the grid instead of staying pinned at the top.
        mGridView.setAreHeadersSticky(false);
        final ProgressWheel wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        wheel.setBarColor(getResources().getColor(R.color.progress_wheel_color));
        wheel.spin();
        mImageThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parserItems();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wheel.stopSpinning();
                        mGridView.setAdapter(new StickyGridAdapter(MyActivity.this, mGridList, mGridView));
                    }
                });
            }
        });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdown accepts no new tasks but lets a running parse finish, after which its
		// runOnUiThread callback can still be posted.
		mImageThreadPool.shutdown();
	}

	/**
	 * Reads category and item tags into mGridList, then numbers the sections. Items that come
	 * before any category tag get an empty category.
	 */
	public void parserItems() {
		String drawableName;
		int resId;
		int section;
		String category = "";
		GridItem mGridItem = null;

		String packageName = getBaseContext().getPackageName();
		try {
			XmlResourceParser parser = this.getResources().getXml(R.xml.drawable);
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						mGridList.clear();
						break;
					case XmlPullParser.START_TAG:
						// A category tag sets the category for every following item until the next
						// category tag; a missing title attribute yields null, which the HashMap
						// below still accepts as a key.
						if (parser.getName().equals("category"))
							category = parser.getAttributeValue(null, "title");
						else if (parser.getName().equals("item")) {
							drawableName = parser.getAttributeValue(null,
									"drawable");
							mGridItem = new GridItem(drawableName, category);
						}
						break;
					case XmlPullParser.END_TAG:
						// The item is kept only if a drawable of that name exists in this package;
						// getIdentifier returns 0 otherwise, so unknown names are silently
						// dropped.
						if (parser.getName().equals("item") && mGridItem != null) {
							resId = this.getResources().getIdentifier(mGridItem.getDrawableName(),
									"drawable", packageName);
							if (resId != 0) {
								mGridItem.setResId(resId);
								mGridList.add(mGridItem);
							}
							mGridItem = null;
						}
						break;
				}
				eventType = parser.next();
			}
			parser.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Number the sections in order of first appearance of each category
        section = 1;
        Map<String, Integer> sectionMap = new HashMap<String, Integer>();
        ListIterator<GridItem> iter = mGridList.listIterator();

        while (iter.hasNext()) {
            mGridItem = iter.next();
            category = mGridItem.getCategory();
            if (!sectionMap.containsKey(category)) {
                mGridItem.setSection(section);
                sectionMap.put(category, section);
                ++section;
            } else {
                mGridItem.setSection(sectionMap.get(category));
            }
        }
	}
}
