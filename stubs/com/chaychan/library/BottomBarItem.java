// Stand-in for BottomBarLayout's BottomBarItem (library not served by any reachable registry): a centred text tab that looks different when selected.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Fixed colours; the library's item reads attribute colours.
        setTextColor(selected ? 0xFFFFFFFF : 0xFF666666);
        setBackgroundColor(selected ? 0xFF2196F3 : 0xFFF5F5F5);
    }
}
