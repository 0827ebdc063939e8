// Stand-in for the MarqueeView library (com.gongwen.marqueen), not served by any registry:
// the click callback of one marquee line.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
