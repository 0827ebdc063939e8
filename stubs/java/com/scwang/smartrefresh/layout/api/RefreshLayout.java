// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API), not served by
// any registry: the layout as the refresh and load-more listeners receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
