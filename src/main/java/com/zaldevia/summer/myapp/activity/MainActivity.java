/*
 * Hosts four tab fragments in one container and switches among them from a bottom bar. initView
 * finds the container and bar and attaches the bar listener, and initData shows tab 0. Each switch
 * creates the selected fragment on first use, hides every fragment created so far, and shows the
 * selected one in a single transaction. Because fragments are hidden rather than replaced, each
 * keeps its state across switches. The screen title is then set to match the tab.
 */
package com.zaldevia.summer.myapp.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.base.BaseActivity;
import com.zaldevia.summer.myapp.fragment.JobFragment;
import com.zaldevia.summer.myapp.fragment.MoreFragment;
import com.zaldevia.summer.myapp.fragment.SearchFragment;
import com.zaldevia.summer.myapp.fragment.ShouyeFragment;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;

public class MainActivity extends BaseActivity {

    private FrameLayout mFlContent;
    private BottomBarLayout mBottomBarLayout;
    /**
     * Each fragment field stays null until its tab is first selected and is reused after that, so
     * each fragment is added to fl_content at most once.
     */
    ShouyeFragment shouyeFragment;
    SearchFragment searchFragment;
    JobFragment jobFragment;
    MoreFragment moreFragment;



    @Override
    public String setTitle() {
        return "首页";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mFlContent = findViewById(R.id.fl_content);
        mBottomBarLayout = findViewById(R.id.bbl);
        // Must run after mBottomBarLayout is assigned above, or the listener would be set on null.
        initListener();

    }

    @Override
    public void initData() {
       // Shows the first tab at start directly rather than waiting for a selection event from the
       // bar.
       changeFragment(0);

    }
    private void initListener() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {

                // currentPosition is the bar's item index; 0 to 3 map to the four fragments in the
                // order handled by changeFragment.
                changeFragment(currentPosition);

            }
        });
    }
    /**
     * Switches the fragment first and then sets the title; a position outside 0 to 3 changes
     * neither, since initFragment then commits nothing.
     */
    private void changeFragment(int currentPosition) {
        initFragment(currentPosition);
        if (currentPosition == 0){
            setTiele("首页");
        }else if (currentPosition == 1){
            setTiele("搜索");
        }else if (currentPosition == 2){
            setTiele("职场");
        }else if (currentPosition == 3){
            setTiele("更多");
        }
    }
    /**
     * Each branch adds its fragment only when the field is null, then hides all, shows the chosen
     * one and commits. For example, the first switch from tab 0 to tab 2 adds jobFragment, hides
     * shouyeFragment and jobFragment, then shows jobFragment.
     */
    private void initFragment(int currentPosition) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentPosition == 0) {
            if (shouyeFragment == null) {
                shouyeFragment = new ShouyeFragment();
                transaction.add(R.id.fl_content, shouyeFragment);
            }
            hideFragment(transaction);
            transaction.show(shouyeFragment);
            transaction.commit();
        } else if (currentPosition == 1) {
            if (searchFragment == null) {
                searchFragment = new SearchFragment();
                transaction.add(R.id.fl_content, searchFragment);
            }
            hideFragment(transaction);
            transaction.show(searchFragment);
            transaction.commit();
        } else if (currentPosition == 2) {
            if (jobFragment == null) {
                jobFragment = new JobFragment();
                transaction.add(R.id.fl_content, jobFragment);
            }
            hideFragment(transaction);
            transaction.show(jobFragment);
            transaction.commit();
        } else if (currentPosition == 3) {
            if (moreFragment == null) {
                moreFragment = new MoreFragment();
                transaction.add(R.id.fl_content, moreFragment);
            }
            hideFragment(transaction);
            transaction.show(moreFragment);
            transaction.commit();
        }
    }

    /**
     * Hides every created fragment, including the one the caller is about to show; the caller's
     * later show in the same transaction wins because the operations run in order.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (shouyeFragment != null) {
            transaction.hide(shouyeFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (jobFragment != null) {
            transaction.hide(jobFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
    }

}
