// Stand-in for the MarqueeView library (com.gongwen.marqueen), not served by any registry:
// a ViewFlipper that scrolls the factory's lines upwards one after another, every 3 s.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * Reads none of the library's own XML attributes: the three-second interval and the one-second
 * upward slide are fixed in the constructor.
 */
public class SimpleMarqueeView<E> extends ViewFlipper {
    private OnItemClickListener<TextView, E> onItemClickListener;

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(1000);
        return animation;
    }

    /** Replaces the lines shown with the factory's. */
    public void setMarqueeFactory(SimpleMF<E> factory) {
        stopFlipping();
        removeAllViews();
        final List<E> data = factory.getData();
        List<TextView> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final TextView view = views.get(i);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, data.get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
