package com.fentazo.wsd.kangaibang.utils;

import android.widget.AbsListView;

/**
 * 上拉加载更多: when a scroll stops with the list's last row shown, calls LoadCallBack.load()
 * once; the next load waits for setLoadFinish(true), which callers give when the page answered.
 */
public class ScrollListener implements AbsListView.OnScrollListener {

    private LoadCallBack loadCallBack;
    private boolean loadFinish = true;

    public ScrollListener(LoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadFinish && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadFinish = false;
            loadCallBack.load();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface LoadCallBack {
        void load();
    }
}
