/*
 * Hosts a tabbed pager. A ViewPagerAdapter built from the child fragment manager and eight titles
 * feeds the ViewPager, and a SlidingTabLayout bound to that pager draws the tabs with a red
 * indicator.
 */
package com.dorletec.iconpack.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletec.iconpack.adapter.ViewPagerAdapter;
import com.dorletec.iconpack.customview.SlidingTabLayout;

import renrelin.iconpack.material.dream.R;

public class IconsFragment extends Fragment {
	
	ViewPager pager;
	SlidingTabLayout slidingTabLayout;
	/**
	 * The tab order is the page index order handed to the pages, and IconsDetailFragment switches
	 * on that same 0–7 order.
	 */
	private String[] titles = new String[] { "NEW", "APPS", "GAMES", "GOOGLE",
			"SYSTEM", "MISC", "APP DRAWER", "CALENDAR"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View iconsContent = inflater.inflate(R.layout.icons_content, container, false);
		
		pager = (ViewPager) iconsContent.findViewById(R.id.viewpager);
		slidingTabLayout = (SlidingTabLayout) iconsContent
				.findViewById(R.id.sliding_tabs);
		
		// The child fragment manager nests the page fragments inside this fragment's lifecycle.
		pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(),
				titles));
		slidingTabLayout.setViewPager(pager);
		slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {

				// Every tab uses the same indicator color whatever its position.
				return Color.RED;
			}
		});
        
		return iconsContent;
	}
}
