/*
 * A ViewFlipper that its constructor sets up with a 3-second interval and two slide animations.
 * startWithList replaces every child with one inflated row per Marquee, starting a Glide image
 * load for each row. Flipping starts only when the list holds at least two entries.
 */
package com.example.jack.kuaiyou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;

import java.util.List;

/**
 * 竖直方向滚动的跑马灯：每次显示一条 Marquee（头像、标题、时间），每隔 3 秒向上翻到下一条。
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The new row enters from one full height below (1 to 0 of its own height) while the old
        // row leaves upward (0 to -1), so the two move together over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        // Offsets relative to the view itself move rows by their own height, whatever size the
        // layout gives them.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 用这组数据重建所有条目并开始滚动；只有一条时不滚动。
     */
    public void startWithList(List<Marquee> marquees) {
        // Stopping and clearing first means a second call replaces the rows instead of appending
        // to them, and the old flip schedule does not run over the new rows.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < marquees.size(); i++) {
            Marquee marquee = marquees.get(i);
            // Inflating with this view as parent but attachToRoot false gives the row this view's
            // layout params; addView attaches it afterwards.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_marquee, this, false);
            ImageView img = (ImageView) view.findViewById(R.id.item_marquee_img);
            TextView titleTv = (TextView) view.findViewById(R.id.item_marquee_title);
            TextView timeTv = (TextView) view.findViewById(R.id.item_marquee_time);
            Glide.with(getContext()).load(marquee.getImgUrl()).into(img);
            titleTv.setText(marquee.getTitle());
            timeTv.setText(marquee.getTime());
            addView(view);
        }
        // An empty list leaves no children, and a single row stays still.
        if (marquees.size() > 1) {
            startFlipping();
        }
    }
}
