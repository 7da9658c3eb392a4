/*
 * Drives MainActivity's bottom bar and its "more" tab. The first test walks the four tabs,
 * checking the action-bar title and that only the chosen tab's fragment is visible. It then taps
 * the clear-cache and version rows; each shows a LoadingDialog that closes, with a toast, once one
 * second of looper time has passed. The second test destroys the activity within that second and
 * expects no toast. The third test checks the dialog's pixel width at hdpi.
 */
package com.zaldevia.summer.myapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.TestSupport;
import com.zaldevia.summer.myapp.customview.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void bottomBarSwitchesTabsAndMoreShowsDialogThenToast() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("首页", activity.getSupportActionBar().getTitle());
        assertTrue(activity.shouyeFragment.isVisible());

        // The bar's children are the tabs in order: home, search, job, more; titles holds each
        // tab's expected title at the same index.
        ViewGroup bar = activity.findViewById(R.id.bbl);
        String[] titles = {"首页", "搜索", "职场", "更多"};
        for (int i = 1; i < 4; i++) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            // Rebuilt on every pass to read the fragment fields as they are now; the null check
            // counts a fragment that was never created as not visible.
            Fragment[] tabs = {activity.shouyeFragment, activity.searchFragment, activity.jobFragment, activity.moreFragment};
            for (int j = 0; j < 4; j++) {
                // Holds for all four tabs, so exactly the tapped tab's fragment is visible.
                assertEquals(j == i, tabs[j] != null && tabs[j].isVisible());
            }
        }

        // Rows and toasts are paired by index; both rows sit in the "more" tab, which the last
        // pass of the tab loop (i = 3) left open.
        int[] rows = {R.id.rl_clear, R.id.rl_version};
        String[] toasts = {"清除缓存成功", "当前已是最新版本"};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(rows[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
            // Advances the looper clock by one second, which runs the delayed dismiss and the
            // toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isShowing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void leavingWithinTheSecondDropsTheDelayedDismissAndToast() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.bbl)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.rl_clear).performClick();
        // Tears the activity down before that second has passed.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no toast at all, the delayed work was dropped together with the activity.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void loadingDialogIsAHundredDpSquare() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) activity.findViewById(R.id.bbl)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_clear).performClick();
        // 100 dp at hdpi's density of 1.5 is 150 px.
        assertEquals(150, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }
}
