package com.zaldevia.summer.myapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Pager page that calls onFirstUserVisible once, when it first has its view and is shown.
 */
public class ViewPagerLazyFragment extends Fragment {

    /**
     * Never set back to true, so the callback runs at most once per fragment instance.
     */
    private boolean firstVisible = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkFirstVisible();
    }

    /**
     * The pager may set the hint before or after the view exists, so both places check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // The view must exist so the callback can fill it, and the hint must say the page is
        // shown.
        if (firstVisible && getView() != null && getUserVisibleHint()) {
            // Cleared before the call so a check reached again from inside onFirstUserVisible
            // can't fire it twice.
            firstVisible = false;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }
}
