/*
 * Shows one page of the icon grid. newInstance stores the page index in the arguments, and
 * onCreateView starts a progress wheel, then parses the icon XML on a worker thread into mGridList
 * and numbers its sections. When parsing finishes it posts back to the UI thread, which filters
 * the list by the categories for this page and installs a StickyGridAdapter. mGridList is shared
 * state, written by the worker and read afterwards on the UI thread.
 */
package com.dorletec.iconpack.fragment;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class IconsDetailFragment extends Fragment {
	
    
    /**
     * A single thread runs submitted tasks one at a time in order. The shutdown in onDestroy
     * rejects new tasks but still lets queued ones finish.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
	private StickyGridHeadersGridView mGridView;

	private List<GridItem> mGridList = new ArrayList<GridItem>();
	
	private static final String ARG_POSITION = "position";

	private int position;

	/**
	 * The index goes into the arguments Bundle, which the framework keeps when it recreates the
	 * fragment; a plain field would be lost.
	 */
	public static IconsDetailFragment newInstance(int position) {
		IconsDetailFragment f = new IconsDetailFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// getArguments() is null for an instance not created through newInstance, and this line
		// would then throw.
		position = getArguments().getInt(ARG_POSITION);

		RelativeLayout rootView = (RelativeLayout) inflater.inflate(
				R.layout.icons_grid, container, false);
		
		mGridView = (StickyGridHeadersGridView) rootView
				.findViewById(R.id.icon_grid);
		
		mGridView.setStickyHeaderIsTranscluent(true);
    	mGridView.setAreHeadersSticky(false);
    	
    	final ProgressWheel wheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
        wheel.setBarColor(getResources().getColor(R.color.progress_wheel_color));
        wheel.spin();
        
		mImageThreadPool.execute(new Runnable(){
			@Override
			public void run() {
				// mGridList is completely filled before the UI task below is posted, so the
				// filtering reads a finished list.
				parserItems();
				
				// A page detached meanwhile has no activity left to show the grid in.
				Activity activity = getActivity();
				if (activity == null)
					return;
				activity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						
						wheel.stopSpinning();
						
						// The case order matches the titles array in IconsFragment (NEW, APPS,
						// GAMES, ...). An index above 7 reaches default, which stops the wheel but
						// sets no adapter.
						switch (position) {
						case 0:
							List<GridItem> list0 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator0 = mGridList.listIterator();
							while (iterator0.hasNext()) {
								GridItem mGridItem = iterator0.next();
								// The match is an exact, case-sensitive string comparison with the
								// category title from the XML.
								if(mGridItem.getCategory().equals("New Icons")){
									list0.add(mGridItem);
								}
							}
							// Each page gets a filtered copy, and mGridList stays whole. Items
							// keep the section numbers given over the full list, so if "Apps" was
							// the third category parsed, its items carry section 3 here.
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list0, mGridView));
							break;
							
						case 1:
							// App categories: the app sections plus the alphabetical B-Z sections
							List<GridItem> list1 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator1 = mGridList.listIterator();
							while (iterator1.hasNext()) {
								GridItem mGridItem = iterator1.next();
								// A category is kept only if it equals one of these strings
								// exactly; any other title stays off this page.
								if(mGridItem.getCategory().equals("Apps")
										|| mGridItem.getCategory().equals("App Icons")
										|| mGridItem.getCategory().equals("B")
										|| mGridItem.getCategory().equals("C")
										|| mGridItem.getCategory().equals("D")
										|| mGridItem.getCategory().equals("E")
										|| mGridItem.getCategory().equals("F")
										|| mGridItem.getCategory().equals("G")
										|| mGridItem.getCategory().equals("H")
										|| mGridItem.getCategory().equals("I")
										|| mGridItem.getCategory().equals("J")
										|| mGridItem.getCategory().equals("K")
										|| mGridItem.getCategory().equals("L")
										|| mGridItem.getCategory().equals("M")
										|| mGridItem.getCategory().equals("N")
										|| mGridItem.getCategory().equals("O")
										|| mGridItem.getCategory().equals("P")
										|| mGridItem.getCategory().equals("Q")
										|| mGridItem.getCategory().equals("R")
										|| mGridItem.getCategory().equals("S")
										|| mGridItem.getCategory().equals("T")
										|| mGridItem.getCategory().equals("U")
										|| mGridItem.getCategory().equals("V")
										|| mGridItem.getCategory().equals("W")
										|| mGridItem.getCategory().equals("X")
										|| mGridItem.getCategory().equals("Y")
										|| mGridItem.getCategory().equals("Z")){
									list1.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list1, mGridView));
							break;
							
						case 2:
							List<GridItem> list2 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator2 = mGridList.listIterator();
							while (iterator2.hasNext()) {
								GridItem mGridItem = iterator2.next();
								if(mGridItem.getCategory().equals("Games")){
									list2.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list2, mGridView));
							break;
							
						case 3:
							List<GridItem> list3 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator3 = mGridList.listIterator();
							while (iterator3.hasNext()) {
								GridItem mGridItem = iterator3.next();
								if(mGridItem.getCategory().equals("Google")){
									list3.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list3, mGridView));
							break;
							
						case 4:
							List<GridItem> list4 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator4 = mGridList.listIterator();
							while (iterator4.hasNext()) {
								GridItem mGridItem = iterator4.next();
								if(mGridItem.getCategory().equals("System")){
									list4.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list4, mGridView));
							break;
							
						case 5:
							List<GridItem> list5 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator5 = mGridList.listIterator();
							while (iterator5.hasNext()) {
								GridItem mGridItem = iterator5.next();
								if(mGridItem.getCategory().equals("Misc")){
									list5.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list5, mGridView));
							break;
							
						case 6:
							List<GridItem> list6 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator6 = mGridList.listIterator();
							while (iterator6.hasNext()) {
								GridItem mGridItem = iterator6.next();
								if(mGridItem.getCategory().equals("App Drawer")){
									list6.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list6, mGridView));
							break;
							
						case 7:
							List<GridItem> list7 = new ArrayList<GridItem>();
							ListIterator<GridItem> iterator7 = mGridList.listIterator();
							while (iterator7.hasNext()) {
								GridItem mGridItem = iterator7.next();
								if(mGridItem.getCategory().equals("Calendar")){
									list7.add(mGridItem);
								}
							}
							mGridView.setAdapter(new StickyGridAdapter(getContext(), list7, mGridView));
							break;
							
						default:
							break;
						}
					}
				});
			}
		});
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Queued parse tasks may still run after this; the null check on getActivity() in the task
		// covers a detached fragment.
		mImageThreadPool.shutdown();
	}
	
	/**
	 * Walks the XML event stream. A category tag sets the title used for the items after it, and
	 * an item tag creates a pending GridItem from its drawable attribute. The closing item tag
	 * resolves the drawable id and keeps the item only if the resource exists. Afterwards each
	 * kept item gets a section number.
	 */
	public void parserItems() {
		try {
			// getIdentifier below needs the package name to look drawables up by name.
			String packageName = getContext().getPackageName();
			XmlResourceParser parser = getResources().getXml(R.xml.drawable);

			int eventType;
			// Items that appear before any category tag are filed under the empty category.
			String category = "";
			GridItem item = null;
			eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// Clearing on START_DOCUMENT means a second parse replaces the list instead of
					// appending duplicates.
					mGridList.clear();
					break;

				case XmlPullParser.START_TAG:
					// If <category>
					if (parser.getName().equals("category")) {
						// Get category name
						category = parser
								.getAttributeValue(null, "title");
					}

					// If <item>
					else if (parser.getName().equals("item")) {

						// Get drawable name
						String drawableName = parser.getAttributeValue(
								null, "drawable");

						// The item stays pending until its end tag, where it is either added or
						// dropped.
						item = new GridItem(drawableName, category);
					}
					break;

				case XmlPullParser.END_TAG:

					// If </item> append item to list
					if (parser.getName().equals("item")
							&& item != null) {

						// Get identifier for drawable resource
						int resId = getResources().getIdentifier(
								item.getDrawableName(), "drawable",
								packageName);

						// If resource exist
						if (resId != 0) {
							// getIdentifier returns 0 when no drawable has that name, so an item
							// naming a missing drawable is skipped.
							item.setResId(resId);
							mGridList.add(item);
						}

						// Resetting means a later end tag with no new start tag cannot add the
						// same item twice.
						item = null;
					}
					break;
				}

				eventType = parser.next();
			}

			parser.close();

		} catch (Exception e) {
			// An exception stops parsing at that point. Items already added stay in the list and
			// are still numbered below.
			e.printStackTrace();
		}
		
		// Sections are numbered by first appearance of each category. For categories New Icons,
		// New Icons, Apps, New Icons the numbers are 1, 1, 2, 1, so a category keeps one number
		// even if its items are not next to each other.
		int section = 1;

		Map<String, Integer> sectionMap = new HashMap<String, Integer>();

		ListIterator<GridItem> iterator = mGridList.listIterator();
		while (iterator.hasNext()) {

			GridItem mGridItem = iterator.next();
			String categoryName = mGridItem.getCategory();

			if (!sectionMap.containsKey(categoryName)) {
				mGridItem.setSection(section);
				sectionMap.put(categoryName, section);

				section++;

			} else {
				mGridItem.setSection(sectionMap.get(categoryName));
			}
		}
	}

}
