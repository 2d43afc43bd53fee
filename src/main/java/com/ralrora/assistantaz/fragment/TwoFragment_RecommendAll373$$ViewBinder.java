/*
 * Fills the view fields of a TwoFragment_RecommendAll373 from its inflated layout, and clears them
 * again afterwards. bind looks up each of nine views by resource id through the Finder and casts
 * it to its field's type. ButterKnife stops with the quoted field description when a required view
 * is absent or has the wrong type. ButterKnife.bind in the fragment's onInit runs bind, and
 * ButterKnife.unbind in its onDestroyView runs unbind, which nulls the same nine fields.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.view.RoundLayoutNew;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic in T, so the same binder serves the fragment class and any subclass. The target's view
 * fields are package-private, which lets this same-package class assign them directly.
 */
public class TwoFragment_RecommendAll373$$ViewBinder<T extends TwoFragment_RecommendAll373> implements ButterKnife.ViewBinder<T> {
    public TwoFragment_RecommendAll373$$ViewBinder() {
    }

    /**
     * Each line passes the resource id twice along with a field description: findRequiredView
     * locates the view inside source, and castView casts it, reporting the description if the cast
     * fails. No field depends on another, so the order of the assignments does not matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recommend_content = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.recommend_content, "field 'recommend_content'"), R.id.recommend_content, "field 'recommend_content'");
        target.recommend_magic = (MagicIndicator)finder.castView((View)finder.findRequiredView(source, R.id.recommend_magic, "field 'recommend_magic'"), R.id.recommend_magic, "field 'recommend_magic'");
        target.loadMorePtrFrame = (PtrClassicFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'"), R.id.load_more_ptr_frame, "field 'loadMorePtrFrame'");
        target.header_fragment_one_new_banner_layout = (RoundLayoutNew)finder.castView((View)finder.findRequiredView(source, R.id.header_fragment_one_new_banner_layout, "field 'header_fragment_one_new_banner_layout'"), R.id.header_fragment_one_new_banner_layout, "field 'header_fragment_one_new_banner_layout'");
        target.headerFragmentOneNewBanner = (ConvenientBanner)finder.castView((View)finder.findRequiredView(source, R.id.header_fragment_one_new_banner, "field 'headerFragmentOneNewBanner'"), R.id.header_fragment_one_new_banner, "field 'headerFragmentOneNewBanner'");
        target.lunbo_dotlayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.lunbo_dotlayout, "field 'lunbo_dotlayout'"), R.id.lunbo_dotlayout, "field 'lunbo_dotlayout'");
        target.currentpos = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.currentpos, "field 'currentpos'"), R.id.currentpos, "field 'currentpos'");
        target.totalsize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.totalsize, "field 'totalsize'"), R.id.totalsize, "field 'totalsize'");
        target.AppBar_Layout = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.AppBar_Layout, "field 'AppBar_Layout'"), R.id.AppBar_Layout, "field 'AppBar_Layout'");
    }

    /**
     * Drops every reference set in bind, so the fragment no longer holds the destroyed view
     * hierarchy; any use of these fields after this reads null.
     */
    @Override
    public void unbind(T target) {
        target.recommend_content = null;
        target.recommend_magic = null;
        target.loadMorePtrFrame = null;
        target.header_fragment_one_new_banner_layout = null;
        target.headerFragmentOneNewBanner = null;
        target.lunbo_dotlayout = null;
        target.currentpos = null;
        target.totalsize = null;
        target.AppBar_Layout = null;
    }
}
