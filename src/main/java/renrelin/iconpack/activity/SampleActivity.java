/*
 * Runs the icon pack's main screen: a navigation drawer whose top list switches between a home
 * panel, a launcher-apply grid and fragments placed in one container, and whose bottom list opens
 * the store link, a what's-new dialog, the contact screen and a donate dialog. onCreate builds
 * every view and starts a background thread that parses the drawable XML into mNewList, and
 * showWhatNewDialog joins that thread before reading the list. The home and apply panels are
 * switched by visibility, while the other screens replace the fragment in fragment_layout. The
 * toolbar title is the shared state that onBackPressed reads to tell whether the home panel is
 * showing.
 */
package renrelin.iconpack.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.dorletec.iconpack.adapter.ApplyContentAdapter;
import com.dorletec.iconpack.adapter.HomeContentAdapter;
import com.dorletec.iconpack.adapter.MenuAdapter;
import com.dorletec.iconpack.adapter.MenuBottomAdapter;
import com.dorletec.iconpack.adapter.StickyGridAdapter;
import com.dorletec.iconpack.customview.ItemOffsetDecoration;
import com.dorletec.iconpack.customview.RecyclerViewHeader;
import com.dorletec.iconpack.fragment.ContactFragment;
import com.dorletec.iconpack.fragment.IconsFragment;
import com.dorletec.iconpack.fragment.RequestIconsFragment;
import com.dorletec.iconpack.fragment.WallpaperFragment;
import com.dorletec.iconpack.info.GridItem;
import com.dorletec.iconpack.info.LauncherInfo;
import com.dorletec.iconpack.info.MenuItemInfo;
import com.dorletec.iconpack.util.RuiUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import renrelin.iconpack.material.dream.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * Implements View.OnClickListener only for the two home cards; every other click goes through an
 * anonymous listener set up in onCreate.
 */
public class SampleActivity extends ActionBarActivity implements View.OnClickListener {

	private DrawerLayout mDrawerLayout;
	private Toolbar toolbar;
	private ImageView wallpaperSettingColumn;
	private View homeContent;
	private ListView mDrawerList;
	private MenuAdapter adapter;
	private List<MenuItemInfo> menuList;
	private ActionBarDrawerToggle drawerToggle;

	private RecyclerView homeRecyclerView;
	private RecyclerViewHeader homeRecyclerViewHeader;
	private List<MenuItemInfo> recyclerList;

	private CardView muzeiCard;
	private CardView rateThemeCard;

	private FloatingActionButton homeFabButton;

	private View applyContent;
	private RecyclerView applyList;
	private ApplyContentAdapter applyAdapter;
	/**
	 * Filled in onCreate from launcher indexes 0 to 29, keeping only entries with a package name,
	 * then sorted so installed launchers come first.
	 */
	private ArrayList<LauncherInfo> infos = new ArrayList<LauncherInfo>();

	private ListView mDrawerListBottom;
	private MenuBottomAdapter bottomAdapter;
	private List<String> menuListBottom;

	/**
	 * Written by newIconsThread during parsing and read on the UI thread in showWhatNewDialog, but
	 * only after that method joins the thread.
	 */
	private List<GridItem> mNewList = new ArrayList<GridItem>();
	private Thread newIconsThread;

	/**
	 * A single animation instance is shared by the four home icons and restarted each time the
	 * home panel is shown again.
	 */
	private Animation anim;
	private ImageView gogMusic;
	private ImageView gogGame;
	private ImageView gogMovie;
	private ImageView gogPlayStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);

		// The shared ImageLoader is configured before any view or adapter is created.
		initImageLoader(this);

		// From API 19 the status bar is made translucent so the tint manager below can paint
		// status_bar_color behind it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.status_bar_color);

		// Bound here and released in onDestroy.
		ButterKnife.bind(this);

		// eigene Icons parsen...
		newIconsThread = new Thread(new Runnable() {
			public void run() {
				parseNewIcons();
			}
		});
		// Start the thread!
		newIconsThread.start();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.navdrawer);
		mDrawerListBottom = (ListView) findViewById(R.id.navdrawer_bottom);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			toolbar.setTitleTextColor(getResources().getColor(
					R.color.primary_text_default_material_dark));
		}

		wallpaperSettingColumn = (ImageView) findViewById(R.id.menu_setting);

		// Launcher Apply
		applyContent = findViewById(R.id.apply_content);
		applyList = (RecyclerView) applyContent.findViewById(R.id.launcher_list);
		// The launcher grid always has two columns.
		int columnCount = 2;

		// GridLayoutManager extends LinearLayoutManager, so the grid manager can be held in this
		// variable type.
		LinearLayoutManager llm = new GridLayoutManager(this, columnCount);
		applyList.setLayoutManager(llm);

		ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this,
				R.dimen.launcher_item_offset);
		applyList.addItemDecoration(itemDecoration);

		// collect the launcher infos that have a package name
		for (int i = 0; i < 30; i++) {
			LauncherInfo infoItem = new LauncherInfo(this, i);
			if (!infoItem.packageName.equals("")) {
				infos.add(infoItem);
			}
		}

		// To make isInstalled go to top
		Comparator<LauncherInfo> installedFirstComparator = new Comparator<LauncherInfo>() {

			public int compare(LauncherInfo lauInfo1,
									 LauncherInfo lauInfo2) {
				boolean installed1 = lauInfo1.isInstall;
				boolean installed2 = lauInfo2.isInstall;
				if (installed1 && !installed2) {
					return -1;
				} else if (!installed1 && installed2) {
					return 1;
				} else if (installed1 && installed2) {
					return 0;
				} else {
					return 0;
				}
			}

		};
		// Collections.sort is stable, so each group keeps its index order, e.g. [A not installed,
		// B installed, C installed] becomes [B, C, A].
		Collections.sort(infos, installedFirstComparator);

		applyAdapter = new ApplyContentAdapter(SampleActivity.this, infos);
		applyList.setAdapter(applyAdapter);

		// Home Content
		homeContent = findViewById(R.id.home_content);

		gogMusic = (ImageView) findViewById(R.id.google_music);
		gogGame = (ImageView) findViewById(R.id.google_game);
		gogMovie = (ImageView) findViewById(R.id.google_movie);
		gogPlayStore = (ImageView) findViewById(R.id.google_play_store);

		// Started on all four home icons at once, so they slide in together.
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top_one);
		gogMusic.startAnimation(anim);
		gogGame.startAnimation(anim);
		gogMovie.startAnimation(anim);
		gogPlayStore.startAnimation(anim);

		// Home content cards
		muzeiCard = (CardView) homeContent.findViewById(R.id.muzei_card);
		rateThemeCard = (CardView) homeContent.findViewById(R.id.rate_card);
		muzeiCard.setOnClickListener(this);
		rateThemeCard.setOnClickListener(this);

		// RecycleView
		recyclerList = new ArrayList<MenuItemInfo>();
		recyclerList = getHomeRecyclerList();

		homeRecyclerView = (RecyclerView) homeContent
				.findViewById(R.id.recycler_view);
		homeRecyclerView
				.setLayoutManager(new LinearLayoutManager(SampleActivity.this));
		homeRecyclerView
				.setAdapter(new HomeContentAdapter(SampleActivity.this, recyclerList));

		// RecycleViewHeader
		homeRecyclerViewHeader = (RecyclerViewHeader) homeContent
				.findViewById(R.id.recycler_header);
		// Attaches the header view to the home list so it shows above the list items.
		homeRecyclerViewHeader.attachTo(homeRecyclerView, true);

		// homeFabButton
		homeFabButton = (FloatingActionButton) homeContent
				.findViewById(R.id.fabButton);

		// Attach the button to the recycler view
		homeFabButton.attachToRecyclerView(homeRecyclerView);

		// Set Button onClick
		homeFabButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Shows the apply panel like drawer item 1, but sets a literal title instead of
				// the side_menu_apply string; any title other than theme_title makes onBackPressed
				// return to home.
				homeContent.setVisibility(View.GONE);

				applyContent.setVisibility(View.VISIBLE);

				// Change the toolbar's title
				toolbar.setTitle("Apply");
			}
		});

		// Drawer initial
		drawerToggle = new ActionBarDrawerToggle(SampleActivity.this,
				mDrawerLayout, toolbar, R.string.theme_title,
				R.string.theme_title);

		mDrawerLayout.setDrawerListener(drawerToggle);

		// menu list of the top
		menuList = new ArrayList<MenuItemInfo>();
		menuList = getMenuList();

		adapter = new MenuAdapter(SampleActivity.this, menuList);
		mDrawerList.setAdapter(adapter);
		// Highlights Home, matching the home panel that is visible at start.
		adapter.setSelectIndex(0);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {

						// The position equals the index in getMenuList: 0 home, 1 apply, 2 icons,
						// 3 wallpapers, 4 request.
						adapter.setSelectIndex(position);
						adapter.notifyDataSetInvalidated();
						Fragment fragment = null;
						switch (position) {
							case 0:
								// The home and apply panels are switched by visibility only, and
								// the last fragment stays in fragment_layout behind them.
								homeContent.setVisibility(View.VISIBLE);
								applyContent.setVisibility(View.GONE);
								wallpaperSettingColumn.setVisibility(View.GONE);

								mDrawerLayout.closeDrawer(Gravity.START);

								toolbar.setTitle(getResources().getString(
										R.string.theme_title));
								gogMusic.startAnimation(anim);
								gogGame.startAnimation(anim);
								gogMovie.startAnimation(anim);
								gogPlayStore.startAnimation(anim);
								break;
							case 1:
								applyContent.setVisibility(View.VISIBLE);
								homeContent.setVisibility(View.GONE);
								wallpaperSettingColumn.setVisibility(View.GONE);

								mDrawerLayout.closeDrawer(Gravity.START);

								toolbar.setTitle(getResources().getString(
										R.string.side_menu_apply));
								break;
							case 2:
								homeContent.setVisibility(View.GONE);

								applyContent.setVisibility(View.GONE);

								wallpaperSettingColumn.setVisibility(View.GONE);

								// Icons, wallpapers and request each replace whatever fragment is
								// in fragment_layout, after both panels are hidden.
								fragment = new IconsFragment();

								FragmentManager iconsfm = getSupportFragmentManager();
								FragmentTransaction iconsft = iconsfm.beginTransaction();
								iconsft.replace(R.id.fragment_layout, fragment);
								iconsft.commit();

								mDrawerLayout.closeDrawer(Gravity.START);

								toolbar.setTitle(SampleActivity.this.getResources()
										.getString(R.string.side_menu_view_icons));
								break;
							case 3:

								homeContent.setVisibility(View.GONE);

								applyContent.setVisibility(View.GONE);

								// Kept as a final local so the column dialog below can reach this
								// fragment's wallpaperRecyclerView after the transaction commits.
								final WallpaperFragment wallpaperfragment = new WallpaperFragment();

								FragmentManager wallpaperfm = getSupportFragmentManager();
								FragmentTransaction wallpaperft = wallpaperfm
										.beginTransaction();
								wallpaperft.replace(R.id.fragment_layout,
										wallpaperfragment);
								wallpaperft.commit();

								// The column button appears only on the wallpapers screen; every
								// other branch hides it again.
								wallpaperSettingColumn.setVisibility(View.VISIBLE);

								mDrawerLayout.closeDrawer(Gravity.START);

								toolbar.setTitle(SampleActivity.this.getResources()
										.getString(R.string.side_menu_wallpapers));

								// The listener is set again on each visit so it points at the
								// newly created wallpaper fragment.
								wallpaperSettingColumn
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												// Get the current SharedPreferences
												SharedPreferences mSettingsPrefs = getSharedPreferences(
														"wallpaper_column", MODE_PRIVATE);
												// Stored column count is 1 to 3 and defaults to 2
												// when nothing is saved yet.
												int checkItem_num = mSettingsPrefs.getInt(
														"wallpaper_column", 2);

												final SharedPreferences sp = getSharedPreferences(
														"wallpaper_column", MODE_PRIVATE);
												final SharedPreferences.Editor editor = sp
														.edit();

												// The preselected row is count minus one, so the
												// default of 2 columns selects row 1.
												new MaterialDialog.Builder(SampleActivity.this)
														.title("Columns")
														.content(getResources().getString(
																R.string.wallpaper_column))
														.items(R.array.columns)
														.itemsCallbackSingleChoice(
																checkItem_num - 1,
																new MaterialDialog.ListCallbackSingleChoice() {
																	@Override
																	public boolean onSelection(
																			MaterialDialog dialog,
																			View view, int which,
																			CharSequence text) {
																		// Row which maps to which+1 columns, e.g. row 2
																		// stores 3 and sets a 3-column grid at once; the
																		// layout change applies immediately, and the value
																		// is saved by the commit below.
																		switch (which) {
																			case 0:
																				editor.putInt(
																						"wallpaper_column",
																						1);
																				wallpaperfragment.wallpaperRecyclerView
																						.setLayoutManager(new GridLayoutManager(
																								SampleActivity.this,
																								1));
																				break;
																			case 1:
																				editor.putInt(
																						"wallpaper_column",
																						2);
																				wallpaperfragment.wallpaperRecyclerView
																						.setLayoutManager(new GridLayoutManager(
																								SampleActivity.this,
																								2));
																				break;
																			case 2:
																				editor.putInt(
																						"wallpaper_column",
																						3);
																				wallpaperfragment.wallpaperRecyclerView
																						.setLayoutManager(new GridLayoutManager(
																								SampleActivity.this,
																								3));
																				break;
																		}
																		// Runs after every selection, so the chosen count is
																		// written to disk even before the dialog closes.
																		editor.commit();
																		return true;
																	}
																}).positiveText("OKAY")
														.theme(Theme.LIGHT).show();
											}
										});
								break;
							case 4:
								fragment = new RequestIconsFragment();

								homeContent.setVisibility(View.GONE);

								applyContent.setVisibility(View.GONE);

								wallpaperSettingColumn.setVisibility(View.GONE);

								mDrawerLayout.closeDrawer(Gravity.START);

								FragmentManager reqfm = getSupportFragmentManager();
								FragmentTransaction reqft = reqfm.beginTransaction();
								reqft.replace(R.id.fragment_layout, fragment);
								reqft.commit();

								toolbar.setTitle(SampleActivity.this.getResources()
										.getString(R.string.side_menu_request_icons));
								break;
							default:
								break;
						}

					}

				});

		// menu list of the bottom

		menuListBottom = new ArrayList<String>();
		menuListBottom = getMenuBottomList();

		bottomAdapter = new MenuBottomAdapter(SampleActivity.this, menuListBottom);
		mDrawerListBottom.setAdapter(bottomAdapter);
		mDrawerListBottom
				.setOnItemClickListener(new ListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {

						// Positions follow getMenuBottomList: 0 rates this package in the store,
						// 1 shows the what's-new dialog, 2 the contact screen and 3 the donate dialog.
						switch (position) {
							case 0:
								String packageName = getPackageName();
								RuiUtils.openPlayStore(SampleActivity.this, packageName);
								break;
							case 1:
								showWhatNewDialog();
								break;
							case 2:
								homeContent.setVisibility(View.GONE);
								applyContent.setVisibility(View.GONE);
								wallpaperSettingColumn.setVisibility(View.GONE);
								mDrawerLayout.closeDrawer(Gravity.START);
								getSupportFragmentManager().beginTransaction()
										.replace(R.id.fragment_layout, new ContactFragment()).commit();
								toolbar.setTitle(getResources().getString(R.string.side_menu_contact));
								break;
							case 3:
								showDonateDialog();
								break;
							default:
								break;
						}

					}
				});

	}

	// Parse the drawable.xml
	protected void parseNewIcons() {
		// Used to look up each drawable by name in this app's own resources.
		String packageName = this.getPackageName();
		try {

			XmlResourceParser xpp = this.getResources().getXml(R.xml.drawable);
			int eventType = xpp.getEventType();
			String currentCategory = "";
			// Holds the item between its start tag and end tag; it is null outside an item
			// element.
			GridItem item = null;

			// Walks the pull events in order; category start tags set the category for the item
			// tags that follow.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// Clears the list so a second parse does not append duplicates.
						mNewList.clear();
						break;
					case XmlPullParser.START_TAG:
						if (xpp.getName().equals("category")) {
							currentCategory = xpp.getAttributeValue(null, "title");
						} else if (xpp.getName().equals("item")) {
							String drawableName = xpp.getAttributeValue(null, "drawable");
							// E.g. item drawable="x" inside category title="New Icons" becomes
							// GridItem("x", "New Icons").
							item = new GridItem(drawableName, currentCategory);
						}
						break;
					case XmlPullParser.END_TAG:
						if (xpp.getName().equals("item") && item != null) {
							int resId = this.getResources().getIdentifier(
									item.getDrawableName(), "drawable", packageName);
							// getIdentifier returns 0 when no drawable has that name, so items
							// naming a missing drawable are dropped silently.
							if (resId != 0) {
								item.setResId(resId);
								mNewList.add(item);
							}
							item = null;
						}
						break;
					default:
						break;
				}
				eventType = xpp.next();
			}
			xpp.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(SampleActivity.this);
	}

	/**
	 * Builds the cross-promotion list for the home panel from six fixed entries, each with a
	 * package name, image and label.
	 */
	private List<MenuItemInfo> getHomeRecyclerList() {
		MenuItemInfo pixelui = new MenuItemInfo();
		pixelui.packageName = "renrelin.iconpack.a3.pixel";
		pixelui.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_home_pixelui);
		pixelui.menuText = "Pixel UI";
		// Each entry is left out when its package is this app's own, so the list has five entries
		// in a matching app and six otherwise.
		if (!pixelui.packageName.equals(getPackageName())) {
			recyclerList.add(pixelui);
		}

		MenuItemInfo gold = new MenuItemInfo();
		gold.packageName = "renrelin.iconpack.a1.gold";
		gold.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_home_gold);
		gold.menuText = "Gold Icons Pro";
		if (!gold.packageName.equals(getPackageName())) {
			recyclerList.add(gold);
		}

		MenuItemInfo win10colors = new MenuItemInfo();
		win10colors.packageName = "dorletec.icons.win10colors";
		win10colors.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_home_win10colors);
		win10colors.menuText = "Win10 Colors";
		if (!win10colors.packageName.equals(getPackageName())) {
			recyclerList.add(win10colors);
		}

		MenuItemInfo animalunion = new MenuItemInfo();
		animalunion.packageName = "renrelin.iconpack.a2.animalunion";
		animalunion.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_home_animalunion);
		animalunion.menuText = "AnimalUnion";
		if (!animalunion.packageName.equals(getPackageName())) {
			recyclerList.add(animalunion);
		}

		MenuItemInfo metal = new MenuItemInfo();
		metal.packageName = "mlauncher.theme.a5.metal";
		metal.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_home_metal);
		metal.menuText = "Metal Icon Pack";
		if (!metal.packageName.equals(getPackageName())) {
			recyclerList.add(metal);
		}

		MenuItemInfo flatui = new MenuItemInfo();
		flatui.packageName = "mlauncher.theme.a1.flatui";
		flatui.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_home_flatui);
		flatui.menuText = "Flat UI";
		if (!flatui.packageName.equals(getPackageName())) {
			recyclerList.add(flatui);
		}

		return recyclerList;

	}

	/**
	 * Shows a single-choice list of amounts from R.array.moneys.
	 */
	protected void showDonateDialog() {

		new MaterialDialog.Builder(this)
				.title(getResources().getString(
						R.string.donate_introduction))
				.items(R.array.moneys)
				.itemsCallbackSingleChoice(1, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog,
											   View view, int which, CharSequence text) {
						// Every row takes the default branch, so picking one only shows its text
						// in a toast.
						switch (which) {
							default:
								Toast.makeText(
										SampleActivity.this,
										text, Toast.LENGTH_SHORT).show();
								break;
						}
						return true;
					}
				}).positiveText("DONATE")
				.positiveColor(getResources().getColor(R.color.title_color))
				.theme(Theme.LIGHT).show();

	}

	/**
	 * Combines the icons from the "New Icons" category with a changelog page in one custom dialog.
	 */
	protected void showWhatNewDialog() {

		MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
				.title(getResources().getString(R.string.side_menu_what_new))
				.titleColor(getResources().getColor(R.color.title_color))
				.customView(R.layout.whats_new_content, false).positiveText("OK")
				.positiveColor(getResources().getColor(R.color.title_color))
				.theme(Theme.LIGHT);

		// The dialog is built before its views are looked up, because the custom layout exists
		// only after build().
		MaterialDialog dialog = builder.build();

		StickyGridHeadersGridView iconsGrid = (StickyGridHeadersGridView) dialog
				.findViewById(R.id.added_icons_gridview);

		List<GridItem> newIcons = new ArrayList<GridItem>();

		// mNewList is read only once the parse thread has filled it.
		try {
			// Blocks the UI thread until parsing ends; join also makes the parser's writes to
			// mNewList visible here. If interrupted, the list is read as it stands.
			newIconsThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ListIterator<GridItem> it = mNewList.listIterator();

		while (it.hasNext()) {
			GridItem mGridItem = it.next();
			// Only items whose category title is exactly "New Icons" are shown; an empty result
			// gives an empty grid.
			if (mGridItem.getCategory().equals("New Icons")) {
				newIcons.add(mGridItem);
			}

		}

		iconsGrid.setAdapter(new StickyGridAdapter(SampleActivity.this, newIcons, iconsGrid));

		WebView changeLog = (WebView) dialog.findViewById(R.id.changelog_webview);
		// The changelog is a local HTML asset with JavaScript enabled.
		changeLog.getSettings().setJavaScriptEnabled(true);
		changeLog.loadUrl("file:///android_asset/change_log.html");

		dialog.show();
	}

	/**
	 * The order of the adds sets the positions that the drawer click switch depends on.
	 */
	private List<MenuItemInfo> getMenuList() {
		// home item 0
		MenuItemInfo home = new MenuItemInfo();
		home.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_ic_slide_home_dark
		);
		home.menuText = getResources().getString(R.string.side_menu_home);
		home.menuTextColor = Color.parseColor("#ffffff");
		menuList.add(home);

		// apply item 1
		MenuItemInfo apply = new MenuItemInfo();
		apply.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_ic_slide_apply_dark
		);
		apply.menuText = getResources().getString(R.string.side_menu_apply);
		apply.menuTextColor = Color.parseColor("#ffffff");
		menuList.add(apply);

		// icons item 2
		MenuItemInfo icons = new MenuItemInfo();
		icons.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_ic_slide_icons_dark
		);
		icons.menuText = getResources().getString(R.string.side_menu_view_icons);
		icons.menuTextColor = Color.parseColor("#ffffff");
		menuList.add(icons);

		// wallpapers item 3
		MenuItemInfo wallpapers = new MenuItemInfo();
		wallpapers.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_ic_slide_wallpaper_dark
		);
		wallpapers.menuText = getResources().getString(R.string.side_menu_wallpapers);
		wallpapers.menuTextColor = Color.parseColor("#ffffff");
		menuList.add(wallpapers);

		// request item 4
		MenuItemInfo request = new MenuItemInfo();
		request.menuImage = SampleActivity.this.getResources().getDrawable(
				R.drawable.app_ic_slide_request_dark
		);
		request.menuText = getResources().getString(R.string.side_menu_request_icons);
		request.menuTextColor = Color.parseColor("#ffffff");
		// Only the last top item sets a divider color.
		request.menuDividerColor = Color.parseColor("#b6b6b6");
		menuList.add(request);

		return menuList;
	}

	/**
	 * Positions 0 to 3 here must match the bottom drawer's click switch.
	 */
	private List<String> getMenuBottomList() {
		String rate = getResources().getString(R.string.side_menu_rate);
		menuListBottom.add(rate);

		String whatNew = getResources().getString(R.string.side_menu_what_new);
		menuListBottom.add(whatNew);

		menuListBottom.add(getResources().getString(R.string.side_menu_contact));
		menuListBottom.add(getResources().getString(R.string.side_menu_donate));
		return menuListBottom;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets first chance at the home button; the explicit home case only runs if the
		// toggle does not consume it.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
			case android.R.id.home:
				mDrawerLayout.openDrawer(Gravity.START);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;

	}

	@Override
	public void onBackPressed() {
		// Home is detected by comparing the toolbar title with theme_title, so every place that
		// changes panels must keep the title in step.
		boolean inHome = toolbar.getTitle().equals(
				getResources().getString(R.string.theme_title));
		boolean inDraw = mDrawerLayout.isDrawerOpen(Gravity.START);
		// An open drawer is closed first; only when it is closed and home is showing does back
		// finish the activity, and from any other screen back returns to home.
		if (inDraw) {
			mDrawerLayout.closeDrawer(Gravity.START);
		} else if (inHome) {
			finish();
		} else {
			// The fragment in fragment_layout is not removed, only covered by the home panel
			// again.
			homeContent.setVisibility(View.VISIBLE);
			applyContent.setVisibility(View.GONE);
			wallpaperSettingColumn.setVisibility(View.GONE);

			toolbar.setTitle(getResources().getString(R.string.theme_title));
			gogMusic.startAnimation(anim);
			gogGame.startAnimation(anim);
			gogMovie.startAnimation(anim);
			gogPlayStore.startAnimation(anim);
		}

	}

	// Called by the system after onStart() when an activity is created
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Cards are told apart by view id; the app card passes a fixed package name and the rate
		// card passes this app's own package.
		if (v.getId() == muzeiCard.getId()) {
			String packageName = "me.craftsapp.nlauncher.pro";
			RuiUtils.openPlayStore(SampleActivity.this, packageName);
		} else if (v.getId() == rateThemeCard.getId()) {
			String packageName = getPackageName();
			RuiUtils.openPlayStore(SampleActivity.this, packageName);
		}
	}

	/**
	 * Uses six loader threads at priority NORM_PRIORITY - 2, i.e. 3, and a disk cache of 50 * 1024
	 * * 1024 = 52,428,800 bytes with MD5-named files. LIFO order loads the most recent requests
	 * first, and only one size of each image is kept in memory.
	 */
	private void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(6)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

}
