package com.zaldevia.summer.myapp.activity;

import static com.zaldevia.summer.TestSupport.awaitFooter;
import static com.zaldevia.summer.TestSupport.awaitItems;
import static com.zaldevia.summer.TestSupport.startedUrl;
import static com.zaldevia.summer.TestSupport.tapRow;
import static com.zaldevia.summer.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.TestSupport;
import com.zaldevia.summer.lalala.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The nine paged list screens that the home tiles start. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Prefixes of the url that a tapped row passes on; the entry's id, such as "123358-2", is
     * appended to them.
     */
    private static final String NEWS = "http://news-server.example/MobiSoft/News_Content?id=";
    private static final String BLOG = "http://appserver.example/MobiSoft/Blog_Content?id=";
    private static final String COMPANY = "http://appserver.example/MobiSoft/Company_Content?id=";

    /**
     * Each row follows the constructor's parameter order; {0}, the screen class, names the run.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {HyzxActivity.class, "123358", R.id.rcl_hyzx, R.id.refresh_hyzx, NEWS},
                {ZcjjActivity.class, "123359", R.id.rcl_zcjj, R.id.refresh_zcjj, NEWS},
                {PzjgqActivity.class, "123360", R.id.rcl_pzjgq, R.id.refresh_pzjgq, BLOG},
                {LsygqActivity.class, "123361", R.id.rcl_lsygq, R.id.refresh_lsygq, BLOG},
                {XsjzqActivity.class, "123362", R.id.rcl_xsjzq, R.id.refresh_xsjzq, BLOG},
                {ZphActivity.class, "123363", R.id.rcl_zph, R.id.refresh_zph, NEWS},
                {TjqyActivity.class, "123368", R.id.rcl_tjqy, R.id.refresh_tjqy, COMPANY},
                {CglwActivity.class, "123365", R.id.rcl_cglw, R.id.refresh_cglw, COMPANY},
                {LwyfActivity.class, "123366", R.id.rcl_lwyf, R.id.refresh_lwyf, NEWS},
        });
    }

    private final Class<? extends BaseActivity> screen;
    private final String list;
    private final int listId;
    private final int refreshId;
    private final String contentUrl;
    /**
     * Set by open at the start of each test, once the server state for that test is in place.
     */
    private BaseActivity activity;
    private RecyclerView rows;

    public ListScreensTest(Class<? extends BaseActivity> screen, String list, int listId, int refreshId, String contentUrl) {
        this.screen = screen;
        this.list = list;
        this.listId = listId;
        this.refreshId = refreshId;
        this.contentUrl = contentUrl;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void open() {
        activity = Robolectric.setupActivity(screen);
        rows = activity.findViewById(listId);
    }

    @Test
    public void pagesRefreshesAndOpensEntries() throws Exception {
        open();
        // 13 items are the first page of 12 entries plus the load-more footer.
        awaitItems(rows, 13);
        assertTrue(texts(rows.findViewHolderForAdapterPosition(0).itemView).contains("T" + list + "-1|"));

        // Showing the footer asks for page two, which holds only entry 13; afterwards the footer
        // shows the no-more-data text.
        awaitFooter(rows, "没有更多数据了");
        // 13 entries plus the footer, with entry 13 at position 12.
        assertEquals(14, rows.getAdapter().getItemCount());
        assertTrue(texts(rows.findViewHolderForAdapterPosition(12).itemView).contains("T" + list + "-13|"));

        // The refresh reloads from page one, so the count drops back from 14 to 13.
        pullToRefresh();
        awaitItems(rows, 13);

        tapRow(rows, 1);
        // Row 1 holds entry 2, so the url ends in the list id followed by "-2".
        assertEquals(contentUrl + list + "-2", startedUrl(activity));
    }

    @Test
    public void failedPagesCanBeAskedForAgain() throws Exception {
        // With the server down, the first page fails and the screen shows its empty view;
        // retryFromEmptyView restarts the server and taps that view.
        TestSupport.stopServer();
        open();
        TestSupport.retryFromEmptyView(rows);
        awaitItems(rows, 13);

        // Stopping the server again makes the page-two request sent by the footer fail, so the
        // footer shows its failed, tap-to-retry text.
        TestSupport.stopServer();
        awaitFooter(rows, "加载失败，点击重试");
        TestSupport.startServer();
        // Position 12 is the footer, and tapping it asks for page two again, this time from the
        // restarted server.
        rows.findViewHolderForAdapterPosition(12).itemView.performClick();
        awaitFooter(rows, "没有更多数据了");
        assertEquals(14, rows.getAdapter().getItemCount());
    }

    /** What a pull at the top of the list starts: the screen's refresh listener (SwipeRefreshLayout has no getter for it). */
    private void pullToRefresh() throws Exception {
        // Scrolls to the top first, since a real pull only starts there.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The private field name has to match the SwipeRefreshLayout in the support library the
        // app builds against.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(refreshId))).onRefresh();
    }
}
