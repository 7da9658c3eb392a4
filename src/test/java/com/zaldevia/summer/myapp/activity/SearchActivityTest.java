package com.zaldevia.summer.myapp.activity;

import static com.zaldevia.summer.TestSupport.awaitFooter;
import static com.zaldevia.summer.TestSupport.awaitItems;
import static com.zaldevia.summer.TestSupport.startedUrl;
import static com.zaldevia.summer.TestSupport.tapRow;
import static com.zaldevia.summer.TestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.summer.R;
import com.zaldevia.summer.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("str", word);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        rows = activity.findViewById(R.id.rcl_search_d);
    }

    private int logo(int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item_searchd).getVisibility();
    }

    @Test
    public void findsTheWordPagesAndOpensCompaniesAndNews() throws Exception {
        // Of list 2906's 13 entries, only the six even ones carry the word in their title; with
        // the footer that makes 7 items.
        open("兼职");
        awaitItems(rows, 7);
        assertEquals("T2906-2 兼职 C++ & C#|R2|", texts(rows.findViewHolderForAdapterPosition(0).itemView));
        // A word holding +, & and # matches the same six, which shows that such characters reach
        // the server intact.
        open("C++ & C#");
        awaitItems(rows, 7);

        // Every title contains "T2906": a full page of 12 plus the footer.
        open("T2906");
        awaitItems(rows, 13);
        // Entry 1 is odd and so of type news, and its logo is hidden; entry 2 is a company, and
        // its logo is shown.
        assertEquals(View.GONE, logo(0));
        assertEquals(View.VISIBLE, logo(1));
        awaitFooter(rows, "没有更多数据了");
        assertEquals(14, rows.getAdapter().getItemCount());

        tapRow(rows, 1);
        // Row 1 is entry 2, a company, so it opens Company_Content.
        assertEquals("http://appserver.example/MobiSoft/Company_Content?id=2906-2", startedUrl(activity));
        tapRow(rows, 12);
        // Row 12 is entry 13, which is odd and so news, and it opens News_Content.
        assertEquals("http://appserver.example/MobiSoft/News_Content?id=2906-13", startedUrl(activity));
    }

    @Test
    public void failedFirstPageShowsTheEmptyViewThatAsksAgain() throws Exception {
        TestSupport.stopServer();
        open("T2906");
        TestSupport.retryFromEmptyView(rows);
        awaitItems(rows, 13);
    }
}
