/*
 * Runs initData once, the first time the fragment is resumed, visible in its pager and not hidden;
 * each of the three hooks below rechecks this.
 */
package com.ralrora.assistantaz.defined;

/**
 * 懒加载片段：第一次对用户可见时调用一次 initData（ViewPager 中的页面和直接添加的片段都适用）
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean loaded;

    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // The flag is set before initData runs, so a visibility callback raised during loading
        // cannot load a second time.
        if (!loaded && isResumed() && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            initData();
        }
    }
}
