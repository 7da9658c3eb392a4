/*
 * Opens MainActivity's job tab, the bar's third child, and checks the channel pager. The two
 * channels of list 123364 become pages titled C1 and C2, and each page loads its channel's news
 * only once it is shown. A tapped row opens that entry's news url. With the server down, the error
 * view shows, and tapping it hides the view and loads the channels again.
 */
package com.zaldevia.summer.myapp.fragment;

import static com.zaldevia.summer.TestSupport.await;
import static com.zaldevia.summer.TestSupport.awaitItems;
import static com.zaldevia.summer.TestSupport.startedUrl;
import static com.zaldevia.summer.TestSupport.tapRow;
import static com.zaldevia.summer.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.TestSupport;
import com.zaldevia.summer.myapp.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class JobFragmentTest {

    private MainActivity activity;
    private ViewPager pager;
    private ViewGroup indicator;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void openTab() {
        activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) activity.findViewById(R.id.bbl)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pager = activity.findViewById(R.id.vp_job);
        indicator = activity.findViewById(R.id.indicator_job);
    }

    private void awaitChannels() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("C1|C2|", texts(indicator));
    }

    /**
     * The news list inside the fragment that the adapter returns for the given page.
     */
    private RecyclerView news(int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rcl_zcd);
    }

    @Test
    public void channelsBecomePagesThatLoadTheirNewsWhenShown() throws Exception {
        openTab();
        awaitChannels();
        // Page 0 is channel 7001, whose list has 12 entries plus the footer.
        awaitItems(news(0), 13);
        assertTrue(texts(news(0)).contains("T7001-1|"));
        // Waiting and then idling gives any request from page 1 time to land; a count of 0 shows
        // that the hidden page asked for nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, news(1).getAdapter().getItemCount());

        // The titles sit two levels down in the indicator; child 1 is the second channel's title.
        View secondTitle = ((ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0)).getChildAt(1);
        secondTitle.performClick();
        assertEquals(1, pager.getCurrentItem());
        awaitItems(news(1), 13);

        tapRow(news(1), 1);
        // Row 1 of channel 7002's list is entry 2.
        assertEquals("http://appserver.example/AppServer/News_Content?id=7002-2", startedUrl(activity));
    }

    @Test
    public void failedChannelsShowTheErrorViewThatLoadsAgain() throws Exception {
        TestSupport.stopServer();
        openTab();
        final View error = activity.findViewById(R.id.rl_ememem);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        TestSupport.startServer();
        error.performClick();
        // Tapping hides the error view at once, before the channels have come back.
        assertEquals(View.GONE, error.getVisibility());
        awaitChannels();
    }
}
