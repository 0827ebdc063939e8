/*
 * Looks up child views of a view: hold caches found children in a SparseArray stored in the view's
 * tag, so each id is searched only once per view, while find searches every time.
 */
package com.example.jack.kuaiyou.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * findViewById工具类.
 *
 */

public class ViewFindUtils {
    /**
     * 通过给view设置Tag，然后缓存减少findViewById的次数，以达到通过减少循环减少耗时的目的
     */
    public static <T extends View> T hold(View view, int id) {
        // The view's tag must be unused or already hold this cache.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 当前方法直接调用View中的findViewById(int id)
     */
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
