package com.zaldevia.summer.lalala.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: sets the layout and the bar title, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Order matters: the layout is set before initView looks up views, and initView runs before
     * initData, which uses those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        setTiele(setTitle());
        initView();
        initData();
    }

    /**
     * Returns the bar title; it takes no argument, unlike Activity.setTitle.
     */
    public abstract String setTitle();

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    /**
     * Activity.setTitle(CharSequence) reaches the support action bar through AppCompat.
     */
    public void setTiele(String title) {
        setTitle(title);
    }
}
