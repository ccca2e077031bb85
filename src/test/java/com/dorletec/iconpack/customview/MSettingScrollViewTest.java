/*
 * Checks that MSettingScrollView passes every scroll change to its listener with a direction
 * worked out from the new and old vertical offsets.
 */
package com.dorletec.iconpack.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSettingScrollViewTest {

    @Test
    public void reportsEachScrollWithItsDirection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built directly with an empty attribute set, as inflation would pass one, so no layout is
        // needed.
        MSettingScrollView view = new MSettingScrollView(activity, Robolectric.buildAttributeSet().build());
        final List<Integer> directions = new ArrayList<Integer>();
        view.setOnScrollChangedListener(new MSettingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView v, int scrollDirection, int l, int t, int oldl, int oldt) {
                directions.add(scrollDirection);
            }
        });
        // Arguments are (l, t, oldl, oldt). When t goes from 100 to 120, SCROLL_UP is expected,
        // and when it goes from 120 to 80, SCROLL_DOWN is expected.
        view.onScrollChanged(0, 120, 0, 100);
        view.onScrollChanged(0, 80, 0, 120);
        // Only the horizontal offset moves here. With t unchanged, SCROLL_DOWN is expected, so
        // ties count as down and are still reported.
        view.onScrollChanged(5, 80, 0, 80);
        assertEquals(Arrays.asList(MSettingScrollView.SCROLL_UP, MSettingScrollView.SCROLL_DOWN,
                MSettingScrollView.SCROLL_DOWN), directions);
    }
}
