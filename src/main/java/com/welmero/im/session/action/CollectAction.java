/*
 * Adds an input-panel button that simply opens the collection list screen.
 */
package com.welmero.im.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.welmero.im.R;
import com.welmero.im.main.activity.CollectionListActivity;

public class CollectAction extends BaseAction {

    public CollectAction() {
        super(R.mipmap.ic_action_collect, R.string.collect);
    }

    @Override
    public void onClick() {

        CollectionListActivity.openActivity(getActivity());

    }
}
