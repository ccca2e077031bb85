/*
 * setViewPager builds one TextView tab per page of the pager's adapter inside a TabStrip and links
 * the two both ways. A tab click sets the pager's current item, and the pager's page-selected
 * callback moves the strip's selection and scrolls the strip. TabStrip keeps the selected index,
 * recolours the tabs and draws the underline in onDraw, asking the optional TabColorizer for the
 * colour on every draw. Tabs are built once per setViewPager call, so pages added to the adapter
 * later get no tab.
 */
package com.dorletec.iconpack.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip with one tab per page title of a ViewPager. Tapping a tab shows its page,
 * swiping the pager moves the selection, and the selected tab is underlined in the colour the
 * TabColorizer gives for it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Returns the underline colour for the tab at a position, so each page can have its own
     * colour.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the scroll view's width when the tabs are
        // narrower than it.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.mColorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        // The pager must have its adapter set before this call, because the tab count and titles
        // come from it.
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp in pixels, for example 32 px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabStrip.select(position);
                // Scrolls so the selected tab's left edge lines up with the strip's left edge, as
                // far as the scroll range allows.
                smoothScrollTo(mTabStrip.getChildAt(position).getLeft(), 0);
            }
        });
        // The listener only hears later page changes, so the current page is selected here
        // directly.
        mTabStrip.select(viewPager.getCurrentItem());
    }

    /** The row of tabs; it draws the underline below the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        private final int mThickness;
        private TabColorizer mColorizer;
        private int mSelected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw when it has no background unless told otherwise, and
            // without this the underline would never be drawn.
            setWillNotDraw(false);
            // 3 dp cut down to whole pixels: at density 1.5 it is 4 px.
            mThickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void select(int position) {
            mSelected = position;
            for (int i = 0; i < getChildCount(); i++) {
                TextView tab = (TextView) getChildAt(i);
                tab.setSelected(i == position);
                tab.setTextColor(i == position ? Color.WHITE : 0xB3FFFFFF);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt returns null when mSelected has no tab, for example before any tab is
            // added, and then nothing is drawn.
            View tab = getChildAt(mSelected);
            if (tab != null) {
                mPaint.setColor(mColorizer != null ? mColorizer.getIndicatorColor(mSelected) : Color.WHITE);
                canvas.drawRect(tab.getLeft(), getHeight() - mThickness, tab.getRight(), getHeight(), mPaint);
            }
        }
    }
}
