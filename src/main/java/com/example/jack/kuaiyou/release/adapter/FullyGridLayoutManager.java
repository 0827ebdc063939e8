/*
 * Lays out the picture grid the same way a plain GridLayoutManager does, adding nothing beyond
 * passing span count, orientation and reverse flag through.
 */
package com.example.jack.kuaiyou.release.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 选图网格用的 GridLayoutManager。放在可滚动的页面里时，RecyclerView 高度设为 wrap_content，
 * GridLayoutManager 自带的自动测量（support 库 23.2 起默认开启）会把所有行都量出来，所以不必再重写测量。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
