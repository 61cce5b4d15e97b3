// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout), which is not
// served here: the layout as the refresh and load-more listeners receive it.
package com.scwang.smartrefresh.layout.api;

/**
 * This is empty in the stub, unlike the library's, which declares finishRefresh, finishLoadMore
 * and more.
 */
public interface RefreshLayout {
}
