/*
 * Binds and releases the two views TwoFragment_Recommend373 uses. bind looks up each required id
 * in the source view, casts it to its widget type and stores it in the fragment's field. unbind
 * clears both fields so the fragment keeps no views after its view is gone.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;

public class TwoFragment_Recommend373$$ViewBinder<T extends com.ralrora.assistantaz.fragment.TwoFragment_Recommend373> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fragmentTwoRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_two_recycler, "field 'fragmentTwoRecycler'"), R.id.fragment_two_recycler, "field 'fragmentTwoRecycler'");
    target.fragmentTwoRecommendLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_two_recommend_layout, "field 'fragmentTwoRecommendLayout'"), R.id.fragment_two_recommend_layout, "field 'fragmentTwoRecommendLayout'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentTwoRecycler = null;
    target.fragmentTwoRecommendLayout = null;
  }
}
