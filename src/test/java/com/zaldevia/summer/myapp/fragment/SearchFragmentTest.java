package com.zaldevia.summer.myapp.fragment;

import static com.zaldevia.summer.TestSupport.awaitFooter;
import static com.zaldevia.summer.TestSupport.awaitItems;
import static com.zaldevia.summer.TestSupport.tapRow;
import static com.zaldevia.summer.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaldevia.summer.R;
import com.zaldevia.summer.TestSupport;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void hotWordsFillTheBoxAndOnlyAWordStartsTheSearch() throws Exception {
        TestSupport.startServer();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) activity.findViewById(R.id.bbl)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView words = activity.findViewById(R.id.rcl_search);
        // 12 words on the first page plus the footer.
        awaitItems(words, 13);
        assertEquals("W1|", texts(words.findViewHolderForAdapterPosition(0).itemView));
        awaitFooter(words, "没有更多数据了");
        assertEquals(14, words.getAdapter().getItemCount());
        assertEquals("W13|", texts(words.findViewHolderForAdapterPosition(12).itemView));

        EditText box = activity.findViewById(R.id.et_search);
        View button = activity.findViewById(R.id.iv_search);
        // Both an empty box and a box of only spaces count as no word.
        String[] blanks = {"", "  "};
        for (int i = 0; i < 2; i++) {
            box.setText(blanks[i]);
            button.performClick();
            // The toast count grows by one on each pass, so each tap gives exactly one toast.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
            // No activity was started, so nothing is waiting to be popped.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // Row 2 is entry 3, whose word is W3.
        tapRow(words, 2);
        assertEquals("W3", box.getText().toString());
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("W3", started.getStringExtra("str"));
    }
}
