package com.zaldevia.summer.myapp.fragment;

import static com.zaldevia.summer.TestSupport.await;
import static com.zaldevia.summer.TestSupport.startedUrl;
import static com.zaldevia.summer.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.TestSupport;
import com.zaldevia.summer.myapp.activity.CglwActivity;
import com.zaldevia.summer.myapp.activity.HyzxActivity;
import com.zaldevia.summer.myapp.activity.LsygqActivity;
import com.zaldevia.summer.myapp.activity.LwyfActivity;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.activity.PzjgqActivity;
import com.zaldevia.summer.myapp.activity.TjqyActivity;
import com.zaldevia.summer.myapp.activity.XsjzqActivity;
import com.zaldevia.summer.myapp.activity.ZcjjActivity;
import com.zaldevia.summer.myapp.activity.ZphActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShouyeFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Every test gets a fresh MainActivity on the already running server.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void bannerShowsTheAdsAndOpensTheTappedOne() throws Exception {
        // The banner's first child is its ViewPager.
        final ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_shouye)).getChildAt(0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getAdapter() != null;
            }
        });
        assertEquals(10, pages.getAdapter().getCount());

        // Moves to page 1 without animation, so its position settles in one idle.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager holds several page views as children; only the one whose left edge equals the
        // scroll offset is on screen, and only that one is clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                page.performClick();
            }
        }
        // Page 1 shows entry 2, so the ad url ends in "2906-2".
        assertEquals("http://appserver.example/AppServer/Adv_Page?id=2906-2", startedUrl(activity));
    }

    @Test
    public void eachTileStartsItsScreen() {
        Class<?>[] screens = {HyzxActivity.class, ZcjjActivity.class, PzjgqActivity.class, LsygqActivity.class,
                XsjzqActivity.class, ZphActivity.class, TjqyActivity.class, CglwActivity.class, LwyfActivity.class};
        RecyclerView tiles = activity.findViewById(R.id.rcl_shouye);
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity that its own tile started.
        for (int i = 0; i < screens.length; i++) {
            tapRow(tiles, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
