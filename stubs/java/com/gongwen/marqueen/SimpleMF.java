// Stand-in for the MarqueeView library (com.gongwen.marqueen), not served by any registry:
// the factory that turns each data item into a one-line TextView (its text is the item's toString).
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {
    private final Context context;
    private final List<E> data = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> data) {
        this.data.clear();
        this.views.clear();
        if (data == null) {
            return;
        }
        this.data.addAll(data);
        for (E item : data) {
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(String.valueOf(item));
            views.add(textView);
        }
    }

    List<E> getData() {
        return data;
    }

    List<TextView> getMarqueeViews() {
        return views;
    }
}
