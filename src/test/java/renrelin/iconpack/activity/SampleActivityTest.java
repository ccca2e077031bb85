package renrelin.iconpack.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renrelin.iconpack.material.dream.R;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    @Test
    public void startShowsHome() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.theme_title), toolbar.getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.apply_content).getVisibility());
    }
}
