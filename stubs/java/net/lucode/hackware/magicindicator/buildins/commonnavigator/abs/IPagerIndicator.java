/*
 * Stand-in for MagicIndicator 1.7.0 (com.github.hackware1993:MagicIndicator, androidx line), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the titles of a CommonNavigator (a View drawn beneath the title row). */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title lies, in the indicator's own coordinates; sent after every layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
