// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API), not served by
// any registry: called when the user pulls the content down past the header.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
