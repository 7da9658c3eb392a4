// Stand-in for BottomBarLayout (library not served by any reachable registry): a horizontal bar of BottomBarItem tabs, one selected at a time.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) {
                continue;
            }
            final int position = mItems.size();
            mItems.add((BottomBarItem) child);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        if (!mItems.isEmpty()) {
            mItems.get(0).setSelected(true);
        }
    }

    private void select(int position) {
        int previous = mCurrentItem;
        mItems.get(previous).setSelected(false);
        mItems.get(position).setSelected(true);
        mCurrentItem = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mItems.get(position), previous, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
