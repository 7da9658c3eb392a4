// Stand-in for MagicIndicator's IPagerIndicator (library not served by any reachable registry): told which title view is selected (null if none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onSelected(View titleView);
}
