// Stand-in for youth Banner's OnBannerListener (library not served by any reachable registry): told the position of a tapped banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
