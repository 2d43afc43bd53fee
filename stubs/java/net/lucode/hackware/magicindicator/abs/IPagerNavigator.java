/*
 * Stand-in for MagicIndicator 1.7.0 (com.github.hackware1993:MagicIndicator, androidx line), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it is told about the pager's scroll and selection. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
