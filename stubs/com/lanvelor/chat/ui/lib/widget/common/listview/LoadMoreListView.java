/*
 * Stand-in for LoadMoreListView of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls.
 */
package com.lanvelor.chat.ui.lib.widget.common.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadMoreListener for more once the end of the list shows, while more is
 * wanted; it asks again only after loadMoreComplete.
 */
public class LoadMoreListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean isNeedLoadMore = true;
    private boolean isLoading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isNeedLoadMore && !isLoading && onLoadMoreListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setIsNeedLoadMore(boolean isNeedLoadMore) {
        this.isNeedLoadMore = isNeedLoadMore;
    }

    public void loadMoreComplete() {
        isLoading = false;
    }
}
