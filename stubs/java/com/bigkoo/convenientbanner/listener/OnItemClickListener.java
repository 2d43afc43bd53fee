/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), which no registry here serves:
 * the members this app calls, written from its callers.
 */
package com.bigkoo.convenientbanner.listener;

/** A tap on a banner page; position is the index in the banner's data. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
