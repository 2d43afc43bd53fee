/*
 * Stand-in for MagicIndicator 1.7.0 (com.github.hackware1993:MagicIndicator, androidx line), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Ties a MagicIndicator to a ViewPager. */
public class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    /** The indicator follows the pager's scroll and selection, starting from its current page. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The library's bind only adds the listener; these two calls, which move the indicator to
        // the pager's current page at once, happen only in this stub.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
        magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
    }
}
