// Stand-in for MagicIndicator's IPagerTitleView (library not served by any reachable registry): a title told when it becomes selected or deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
